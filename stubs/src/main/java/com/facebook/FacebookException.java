// Stand-in for the Facebook Login SDK (not available here): a login failure (the stand-in never raises one).
package com.facebook;

public class FacebookException extends RuntimeException {
}

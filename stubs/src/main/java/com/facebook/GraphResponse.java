// Stand-in for the Facebook Login SDK (not available here): the response of a graph request (the app reads nothing from it).
package com.facebook;

public class GraphResponse {

    GraphResponse() {
    }
}

package com.fenbevex.teepass._interface;

import androidx.fragment.app.Fragment;

/**
 * Implemented by the activity that hosts the course fragments; adapters and fragments call it to
 * show another fragment. The fragment may be null.
 */
public interface FragmentUpdateInterface {

    void updateFragment(Fragment fragment);
}

package com.milanor.launchpad.ui.fragments.files;

import com.milanor.launchpad.ui.fragments.base.BaseFragment;

/**
 * The Files section: the drives of CloudManagerFactory.
 */
public class FilesFragment extends BaseFragment {
}

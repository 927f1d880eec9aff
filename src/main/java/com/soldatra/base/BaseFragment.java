package com.soldatra.base;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base of the app's fragments: SupportFragment's lazy init and visibility callbacks.
 */
public class BaseFragment extends SupportFragment {
}

// Stand-in for Fragmentation (me.yokeyword, not served): a support Fragment that SupportActivity
// can load, show and hide.
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;

public class SupportFragment extends Fragment implements ISupportFragment {
}

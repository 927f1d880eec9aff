// Stand-in for Fragmentation (me.yokeyword, not served): fragment transition animations; this
// replacement runs transactions without animations.
package me.yokeyword.fragmentation.anim;

public class FragmentAnimator {
}

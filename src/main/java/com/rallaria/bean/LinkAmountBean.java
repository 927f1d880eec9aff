/*
 * Holds only a list of loan terms with their display states.
 */
package com.rallaria.bean;

import com.soldatra.INoProGuard;

import java.util.List;

public class LinkAmountBean implements INoProGuard {
    public List<LinkAmountModel> term_type;
}

/*
 * Recommended product reference: backend_id and display strings plus an int product_id.
 */
package com.velrirex.daidai.loan.audit.bean;

import com.soldatra.INoProGuard;

public class RecommendModel implements INoProGuard {
    public String backend_id;
    public String display;
    public int product_id;
}

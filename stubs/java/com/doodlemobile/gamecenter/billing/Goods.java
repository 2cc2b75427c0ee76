/*
 * Stand-in for the outside billing service's goods (com.doodlemobile.gamecenter.billing.Goods):
 * an item for sale, named by its sku, told when its purchase is paid.
 */
package com.doodlemobile.gamecenter.billing;

public class Goods {
	protected String sku;

	public Goods(String sku) {
		this.sku = sku;
	}

	public void onPurchaseSuccess() {
	}
}

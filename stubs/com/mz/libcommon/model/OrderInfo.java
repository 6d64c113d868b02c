// Stand-in for the channel SDK com.mz.libcommon (no registry serves it).
package com.mz.libcommon.model;

public class OrderInfo {

	private String cpOrderId;
	private int price;
	private String goodsName;
	private String goodsDesc;

	public void setCpOrderId(String cpOrderId) {
		this.cpOrderId = cpOrderId;
	}

	public String getCpOrderId() {
		return cpOrderId;
	}

	// 价格，单位元
	public void setPrice(int price) {
		this.price = price;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public void setGoodsDesc(String goodsDesc) {
		this.goodsDesc = goodsDesc;
	}

	@Override
	public String toString() {
		return cpOrderId + " " + goodsName + "(" + goodsDesc + ") " + price + "元";
	}
}

/*
 * Describes one material and a user's holdings of it. The three counts (quantity, quantityInc,
 * quantitySyn) and the price are kept as strings made by TokenEncoder.encode, and each read turns
 * them back to ints with TokenEncoder.toInt. setQuantity and setQuantityInc also call
 * MaterialUtil.updateExperience with this object's materialId after storing the new value;
 * setQuantitySyn, setPrice and the constructor do not. clone builds a new object by copying fields
 * one by one.
 */
package com.bralatix.JavaBean.game;

import com.bralatix.module.go.helper.MaterialUtil;
import com.bralatix.util.TokenEncoder;

public class GameMaterialData implements Cloneable {
	private Long id;
	private int materialId; // 材料ID
	private String materialName; // 材料名称
	private int materialType; // 材料类型
	private String image; // 图片地址
	private String description; // 描述
	// 数量类字段以编码后的字符串保存
	private String quantity; // 数量
	private String quantityInc; // 升级材料数量
	private String quantitySyn; // 合成材料数量
	private String flag;
	private String color;
	/**
	 * quantityLand is the only count kept as a raw float, with no encoding.
	 */
	private float quantityLand;
	private long userId;
	/**
	 * Public and created eagerly, so it is non-null on a new object unless set to null; clone does
	 * not copy it.
	 */
	public MaterialAttributeData materialAttribute = new MaterialAttributeData(); // 材料属性
	private int isBuy = 0;//是否已购买
	/**
	 * Encoded string; read it through getPrice so the int value is decoded.
	 */
	private String price; // 价格

	public MaterialAttributeData getMaterialAttribute() {
		return materialAttribute;
	}

	public void setMaterialAttribute(MaterialAttributeData materialAttribute) {
		this.materialAttribute = materialAttribute;
	}

	public int getIsBuy() {
		return isBuy;
	}

	public void setIsBuy(int isBuy) {
		this.isBuy = isBuy;
	}
	public int getPrice() {
		return TokenEncoder.toInt(price);
	}

	public void setPrice(int price) {
		this.price = TokenEncoder.encode(price);
	}
	public GameMaterialData() {

	}

	/**
	 * Takes the counts as ints and encodes each one; materialAttribute, isBuy and price keep their
	 * field defaults.
	 */
	public GameMaterialData(Long id, int materialId, String materialName,
							int materialType, String image, String description, String flag,
							String color, int quantity, int quantityInc, int quantitySyn,
							float quantityLand, long userId) {
		super();
		this.id = id;
		this.materialId = materialId;
		this.materialName = materialName;
		this.materialType = materialType;
		this.image = image;
		this.description = description;
		this.flag = flag;
		this.color = color;
		this.quantity = TokenEncoder.encode(quantity); // 数量
		this.quantityInc = TokenEncoder.encode(quantityInc); // 升级材料数量
		this.quantitySyn = TokenEncoder.encode(quantitySyn); // 合成材料数量
		this.quantityLand = quantityLand;
		this.userId = userId;

	}

	/**
	 * Lists fields one per line. The three counts appear in their encoded string form, and id,
	 * flag, color, isBuy and price are left out.
	 */
	@Override
	public String toString() {
		StringBuilder buffer = new StringBuilder();
		buffer.append("materialId = " + materialId + "\n");
		buffer.append("materialName = " + materialName + "\n");
		buffer.append("materialType = " + materialType + "\n");
		buffer.append("image = " + image + "\n");
		buffer.append("description = " + description + "\n");
		buffer.append("quantity = " + quantity + "\n");
		buffer.append("quantityInc = " + quantityInc + "\n");
		buffer.append("quantitySyn = " + quantitySyn + "\n");
		buffer.append("quantityLand = " + quantityLand + "\n");
		buffer.append("userId = " + userId + "\n");

		return buffer.toString();
	}

	/**
	 * Copies fields into a new object and never calls Object.clone, so it does not throw
	 * CloneNotSupportedException despite declaring it. The encoded count strings are shared as
	 * they are, and updateExperience is not triggered. materialAttribute, isBuy and price are not
	 * copied, so the copy has a freshly constructed MaterialAttributeData, isBuy 0 and a null
	 * price.
	 */
	@Override
	public GameMaterialData clone() throws CloneNotSupportedException {
		GameMaterialData gmd = new GameMaterialData();
		gmd.id = id;
		gmd.materialId = materialId;
		gmd.materialName = materialName;
		gmd.materialType = materialType;
		gmd.image = image;
		gmd.description = description;
		gmd.flag = flag;
		gmd.color = color;
		gmd.quantity = quantity; // 数量
		gmd.quantityInc = quantityInc; // 升级材料数量
		gmd.quantitySyn = quantitySyn; // 合成材料数量
		gmd.quantityLand = quantityLand;
		gmd.userId = userId;

		return gmd;
	}
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public int getMaterialId() {
		return materialId;
	}

	public void setMaterialId(int materialId) {
		this.materialId = materialId;
	}

	public String getMaterialName() {
		return materialName;
	}

	public void setMaterialName(String materialName) {
		this.materialName = materialName;
	}

	public int getMaterialType() {
		return materialType;
	}

	public void setMaterialType(int materialType) {
		this.materialType = materialType;
	}

	public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public int getQuantity() {
		return TokenEncoder.toInt(quantity);
	}

	/**
	 * updateExperience receives whatever materialId holds at that moment. On an object made with
	 * the no-argument constructor, that is 0 until setMaterialId runs. For example, setQuantity(5)
	 * stores TokenEncoder.encode(5), and getQuantity later returns TokenEncoder.toInt of that
	 * string.
	 */
	public void setQuantity(int quantity) {
		this.quantity = TokenEncoder.encode(quantity);
		MaterialUtil.updateExperience(materialId);
	}

	public int getQuantityInc() {
		return TokenEncoder.toInt(quantityInc);
	}

	public void setQuantityInc(int quantityInc) {
		this.quantityInc = TokenEncoder.encode(quantityInc);
		MaterialUtil.updateExperience(materialId);
	}

	public int getQuantitySyn() {
		return TokenEncoder.toInt(quantitySyn);
	}

	/**
	 * Unlike setQuantity and setQuantityInc, this does not call MaterialUtil.updateExperience.
	 */
	public void setQuantitySyn(int quantitySyn) {
		this.quantitySyn = TokenEncoder.encode(quantitySyn);
	}

	public float getQuantityLand() {
		return quantityLand;
	}

	public void setQuantityLand(float quantityLand) {
		this.quantityLand = quantityLand;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

}

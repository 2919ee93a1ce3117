package com.bralatix.MyInformation.exchange;

/**
 * Exchange item detail info.
 */
public final class ExchangeItemDetail {
    /** Title. */
    private String title = "";

    /** Item Id **/
    private String itemId = "";
    
    /** Description. */
    private String description = "";
    
    /** Support car types. */
    private String carTypes = "";

    /** Price. */
    private int price = 0;

    /** Level. */
    private int level = 0;
    
    /** Purchased or not. */
    private int purchased = 0;
    
    /**
     * Get title.
     * 
     * @return Title string
     */
    public final String getTitle() {
        return title;
    }

    /**
     * Set title.
     * 
     * @param title : Title string
     */
    public final void setTitle(String title) {
        this.title = title;
    }

    /**
     * Get item Id.
     * 
     * @return Item Id string
     */
    public final String getItemId() {
        return itemId;
    }
    
    /**
     * Set item Id.
     * 
     * @param itemId : Item Id string
     */
    public final void setItemId(String itemId) {
        this.itemId = itemId;
    }
    
    /**
     * Get description.
     * 
     * @return Description string
     */
    public final String getDescription() {
        return description;
    }

    /**
     * Set description.
     * 
     * @param description : Description string
     */
    public final void setDescription(String description) {
        this.description = description;
    }
    
    /**
     * Get money.
     * 
     * @return Money
     */
    public final int getPrice() {
        return price;
    }

    /**
     * Set money.
     * 
     * @param price : Money int
     */
    public final void setPrice(int price) {
        this.price = price;
    }
    
    /**
     * Get level.
     * 
     * @return Level int
     */
    public final int getLevel() {
        return level;
    }

    /**
     * Set level.
     * 
     * @param level : Level int
     */
    public final void setLevel(int level) {
        this.level = level;
    }

    /**
     * Get purchased.
     * 
     * @return Purchased int
     */
    public final int getPurchased() {
        return purchased;
    }
    
    /**
     * Set purchased.
     * 
     * @param purchased : Purchased int
     */
    public final void setPurchased(int purchased) {
        this.purchased = purchased;
    }
    
    /**
     * Get support car types.
     * 
     * @return Support car types string
     */
    public final String getCarTypes() {
        return carTypes;
    }

    /**
     * Set car types.
     * 
     * @param carTypes : Support car types string
     */
    public final void setCarTypes(String carTypes) {
        this.carTypes = carTypes;
    }
}

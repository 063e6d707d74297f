/*
 * Holds one scanned inventory entry: barcode, quantity, owning batch id, cost, price, description,
 * name, and date and time as separate strings. It is a plain holder that does not override equals
 * or hashCode, so two entries count as equal only when they are the same object.
 */
package com.dormevo.inventory.model;

public class Inventory {

    private long id;
    private String barcode;
    private int quantity;
    /**
     * Links the entry to a Batch through that batch's id.
     */
    private long batchId;
    private double cost;
    private double price;
    private String description;
    private String name;
    /**
     * Date and time are stored apart; the barcode list formats each one and joins them with a
     * space.
     */
    private String date;
    private String time;

    public void setBatchId(long batchId) {
        this.batchId = batchId;
    }

    public long getBatchId() {
        return batchId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public long getId() {
        return id;
    }

    public double getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getTime() {
        return time;
    }

    @Override
    public String toString() {
        return "Inventory [name=" + name + ", id=" + id + ", batchId=" + batchId + ", barcode="
                + barcode + ", quantity=" + quantity + ", description=" + description + ", date="
                + date + ", time=" + time + ", cost=" + cost + ", price=" + price + "]";
    }

    public String getBarcode() {
        return barcode;
    }

    public void setId(long id) {
        this.id = id;
    }

    public double getCost() {
        return cost;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }
}

/*
 * Holds one batch record (id, name, date string, quantity and period), with equality and hashing
 * over all five fields.
 */
package com.dormevo.inventory.model;

public class Batch {

	private long id;
	private String name;
	private String date;
	private int quantity;
	private String period;

	public void setId(long id) {
		this.id = id;
	}

	public long getId(){
	    return id;
    }

	public String getName() {
		return name;
	}

	public int getQuantity() {
		return quantity;
	}

	public String getPeriod() {
		return period;
	}

	@Override
	public int hashCode() {
		// Combines the same five fields that equals compares, so equal batches hash alike. With
		// every field null or zero, the result is 31 to the fifth power, which is 28629151.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((date == null) ? 0 : date.hashCode());
		// Folds the long id into an int by XOR of its high and low 32 bits.
		result = prime * result + (int) (id ^ (id >>> 32));
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		result = prime * result + quantity;
		result = prime * result + ((period == null) ? 0 : period.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires an exact class match, so an instance of a subclass never equals a Batch.
		if (Batch.class != obj.getClass())
			return false;
		Batch other = (Batch) obj;
		// A null field matches only another null field; the same pattern repeats for name and
		// period.
		if (date == null) {
			if (other.date != null)
				return false;
		} else if (!date.equals(other.date))
			return false;
		if (id != other.id)
			return false;
		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		if (quantity != other.quantity)
			return false;
		if (period == null) {
			if (other.period != null)
				return false;
		} else if (!period.equals(other.period))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "Batch [id=" + id + ", name=" + name + ", date=" + date
				+ ", quantity=" + quantity + "]";
	}

	public String getDate() {
		return date;
	}

    public void setName(String name) {
        this.name = name;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}

/*
 * Holds one batch of a product: product id, batch number, expiry and buying dates, amount and
 * buying price. Product keeps a list of these, which printProduct reads; the dates are plain
 * strings, neither parsed nor checked here.
 */
package model;

import java.math.BigDecimal;

public class Expiry_Date 
{
	private int product_id;
	private String expiry_date;
	private String batch_no;
	private String buying_date;
	/**
	 * BigDecimal keeps amount and price exact, with no binary rounding.
	 */
	private BigDecimal amount;
	private BigDecimal buying_price;
	
	public int getProductId()
	{
		return product_id;
	}
	public void setProductId(int product_id)
	{
		this.product_id = product_id;
	}
	
	public String getExpiryDate()
	{
		return expiry_date;
	}
	public void setExpiryDate(String expiry_date)
	{
		this.expiry_date = expiry_date;
	}
	
	public String getBatchNo()
	{
		return batch_no;
	}
	public void setBatchNo(String batch_no)
	{
		this.batch_no = batch_no;
	}
	
	public String getBuyingDate()
	{
		return buying_date;
	}
	public void setBuyingDate(String buying_date)
	{
		this.buying_date = buying_date;
	}
	
	public BigDecimal getAmount()
	{
		return amount;
	}
	public void setAmount(BigDecimal amount)
	{
		this.amount = amount;
	}
	
	public BigDecimal getBuyingPrice()
	{
		return buying_price;
	}
	public void setBuyingPrice(BigDecimal buying_price)
	{
		this.buying_price = buying_price;
	}
}

/*
 * Holds one product's catalog data (names, category, supplier, unit, strength, size, location,
 * current prices, vat and stock_low_threshold) with a list of Expiry_Date batches. The constructor
 * starts that list empty, and printProduct writes a subset of fields plus each batch to standard
 * output; the rest are plain getters and setters.
 */
package model;

import java.math.BigDecimal;
import java.util.LinkedList;

public class Product
{
	private int id;
	private String name;
	private String generic_name;
	private String product_note;
	private String category_name;
	private String supplier_name;
	private String orgin;
	private String unit;
	private String strength;
	private String size;
	private String location;
	/**
	 * Prices start null until set; printProduct then prints "null".
	 */
	private BigDecimal current_buying_price;
	private BigDecimal current_selling_price;
	private BigDecimal vat;
	private BigDecimal stock_low_threshold;
	private LinkedList<Expiry_Date> expiry_dates;
	
	public Product( )
	{
		// An empty list lets printProduct and callers iterate a fresh Product without a null
		// check, unless setExpiryDates is later given null.
		expiry_dates = new LinkedList<Expiry_Date>();
	}
	
	/**
	 * Prints ID, name, unit, strength, both current prices and location, then four lines and a
	 * separator per batch; batch number, generic name, category, supplier, vat and threshold are
	 * not printed.
	 */
	public void printProduct()
	{
		System.out.println("ID : "+getId());
		System.out.println("Name : "+getName());
		System.out.println("Unit : "+getUnit());
		System.out.println("Strength : "+getStrength());
		System.out.println("Current Buying Price : "+getCurrentBuyingPrice());
		System.out.println("Current Selling Price  : "+getCurrentSellingPrice());
		System.out.println("Location : "+getLocation());
		System.out.println("Expiry Dates : "); 
		
		// A product with no batches prints only the "Expiry Dates :" header.
		for(int i=0; i<this.getExpiryDates().size(); i++)
		{
			Expiry_Date ed = (Expiry_Date)this.getExpiryDates().get(i);
			
			System.out.println("    Expiry Date:"+ed.getExpiryDate());
			System.out.println("    Buying Date:"+ed.getBuyingDate());
			System.out.println("    Amount:"+ed.getAmount());
			System.out.println("    Buying Price:"+ed.getBuyingPrice());
			System.out.println("-----------");
		}
	}
	
	public int getId()
	{
		return this.id;
	}
	public void setId(int id)
	{
		this.id = id;
	}
	
	public String getName()
	{
		return this.name;
	}
	public void setName(String name)
	{
		this.name = name;
	}
	
	public String getUnit()
	{
		return this.unit;
	}
	public void setUnit(String unit)
	{
		this.unit = unit;
	}
	
	public String getStrength()
	{
		return this.strength;
	}
	public void setStrength(String strength)
	{
		this.strength = strength;
	}
	
	public String getSize()
	{
		return this.size;
	}
	public void setSize(String size)
	{
		this.size = size;
	}
	
	public String getLocation()
	{
		return this.location;
	}
	public void setLocation(String location)
	{
		this.location = location;
	}
	
	public BigDecimal getCurrentBuyingPrice()
	{
		return this.current_buying_price;
	}
	public void setCurrentBuyingPrice(BigDecimal current_buying_price)
	{
		this.current_buying_price = current_buying_price;
	}
		
	public BigDecimal getCurrentSellingPrice()
	{
		return this.current_selling_price;
	}
	public void setCurrentSellingPrice(BigDecimal current_selling_price)
	{
		this.current_selling_price =current_selling_price;
	}
	
	/**
	 * Returns the list itself, not a copy, so adding to it changes this product.
	 */
	public LinkedList<Expiry_Date> getExpiryDates()
	{
		return this.expiry_dates;
	}
	/**
	 * Keeps the given list by reference; later changes by the caller show up here.
	 */
	public void setExpiryDates(LinkedList<Expiry_Date> expiry_dates)
	{
		this.expiry_dates = expiry_dates;
	}
	
	public String getGenericName()
	{
		return this.generic_name;
	}
	public void setGenericName(String generic_name)
	{
		this.generic_name = generic_name;
	}
	
	public String getProductNote()
	{
		return this.product_note;
	}
	public void setProductNote(String product_note)
	{
		this.product_note = product_note;
	}
	
	public String getCategoryName()
	{
		return this.category_name;
	}
	public void setCategoryName(String category_name)
	{
		this.category_name = category_name;
	}
	
	public String getSupplierName()
	{
		return this.supplier_name;
	}
	public void setSupplierName(String supplier_name)
	{
		this.supplier_name = supplier_name;
	}
	
	public String getOrgin()
	{
		return this.orgin;
	}
	public void setOrgin(String orgin)
	{
		this.orgin = orgin;
	}
	
	public BigDecimal getVat()
	{
		return this.vat;
	}
	public void setVat(BigDecimal vat)
	{
		this.vat = vat;
	}
	
	public BigDecimal getStockLowThreshold()
	{
		return this.stock_low_threshold;
	}
	public void setStockLowThreshold(BigDecimal stock_low_threshold)
	{
		this.stock_low_threshold = stock_low_threshold;
	}
	
}

/*
 * An immutable key/value pair with an optional extra string; the two-argument constructor leaves
 * extra null. The three-argument constructor takes key, value, extra in that order.
 */
package com.renlelix.safaris;

public class NamedPair 
{
	private String key;
	private String extra;
	private String value;
	
	public NamedPair(String key, String value)
	{
		this(key, value, null);
	}
	
	public NamedPair(String key, String value, String extra)
	{
		this.key = key;
		this.extra = extra;
		this.value = value;
	}
	
	public String getKey()
	{
		return this.key;
	}
	
	public String getValue()
	{
		return this.value;
	}
	
	public String getExtra()
	{
		return this.extra;
	}
}

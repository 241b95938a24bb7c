/*
 * A mutable holder for one picture with its title, subtitle, an optional thumbnail and an int
 * type.
 */
package com.renlelix.safaris;

import android.graphics.Bitmap;

public final class ImageItem 
{
    private String title;
    private String subtitle;
    private Bitmap image;
    /**
     * Null until setThumbnail is called, since the constructor sets only the full image.
     */
    private Bitmap thumbnail;
    private int type;
    
    public ImageItem(Bitmap image, String title, String subtitle) 
    {
        super();
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        // New items start at ImageFilters.DEFAULT until setType changes the type.
        this.type = ImageFilters.DEFAULT;
    }
    
    public String getTitle()
    {
        return title;
    }

    public String getSubtitle()
    {
        return subtitle;
    }
    
    public Bitmap getImage()
    {
        return this.image;
    }
    
    /**
     * Replaces the full image without touching the thumbnail, so the two can differ after this
     * call.
     */
    public void setImage(Bitmap image)
    {
    	this.image = image;
    }
    
    public void setTitle(String title)
    {
        this.title = title;
    }
    
    public void setSubtitle(String subtitle)
    {
        this.subtitle = subtitle;
    }
    
    public void setThumbnail(Bitmap image)
    {
        this.thumbnail = image;
    }
    
    public Bitmap getThumbnail()
    {
        return this.thumbnail;
    }
    
    /**
     * Overrides the ImageFilters.DEFAULT value set at construction; no range check is made.
     */
    public void setType(int type)
    {
        this.type = type;
    }
    
    public int getType()
    {
        return this.type;
    }
}

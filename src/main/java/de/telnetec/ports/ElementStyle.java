/*
 * Holds the drawing attributes of one geometric element: palette indices and explicit colours,
 * opacities, layer, point and line styles, flags and font settings. Each explicit colour is tied
 * to its index. Setting a non-null stroke or fill colour forces the matching index to -1. Setting
 * index -1 supplies red when no colour exists, and any other index clears the colour. copyFrom,
 * the copy constructor and the Copyable methods move values between styles, and sameAs compares a
 * chosen subset of them.
 */
package de.telnetec.ports;

import cinderella.interaction.Copyable;

import java.awt.Color;
import java.awt.image.BufferedImage;

/**
 * Drawing style of a geometric element.
 */
public class ElementStyle implements Copyable, Cloneable {	

	
	/**
	 * A value of -1 means strokeColor is used; setColorIndex and setStrokeColor keep the two
	 * consistent.
	 */
	public int colorIndex;

	public int strokeWidth = 1;

	/**
	 * Starts at 5; a value of -1 pairs with an explicit fillColor.
	 */
	public int fillIndex = 5;

	public int pointSize;

	/**
	 * Read through getLayer, which turns negative values into 0.
	 */
	public int layer;
	public int lineStyle;

	public int pointStyle;

	private boolean clipped;

	public int labelIndex;

	private boolean filled = true;

	private boolean dashed;
	private boolean shadow;

	public boolean outlined;

	private boolean locked;

	private int alphaLevel = 32;

	public boolean highlighted;

	public boolean selectable;

	/**
	 * Each is non-null only alongside index -1 when set through the setters; the component setters
	 * below need them non-null.
	 */
	private Color strokeColor, fillColor;

	/**
	 * The double setters clamp these to 0..1; the int setters take tenths without clamping.
	 */
	private double lineOpacity = 1.0, fillOpacity = 0.0;
	
	private boolean marked;
	
	/**
	 * One shared instance, so any change made to it is seen by every reader of this field.
	 */
	public static ElementStyle defaultStyle = new DefaultStyle();
	

    /**
     * Taken from FontDefaults.defaultFont each time a style is constructed.
     */
    private boolean bold = FontDefaults.defaultFont.isBold();
    private boolean italic = FontDefaults.defaultFont.isItalic();

    public final boolean getBold() {
        return bold;
    }

    public final void setBold(boolean bold) {
        this.bold = bold;
    }

    public final boolean getItalic() {
        return italic;
    }

    public final void setItalic(boolean italic) {
        this.italic = italic;
    }

    /**
     * The int is widened into the double field; setFontSizeExact keeps fractional sizes.
     */
    public final void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    /**
     * Although declared after methods, these initialisers still run before any constructor body.
     */
    private String fontFamily = FontDefaults.defaultFont.getFamily();
    private double fontSize = FontDefaults.defaultFont.getSize2D();

    public BufferedImage image;

    private double rotation;

    private FontStyle font;

	public ElementStyle() {
	}

	/**
	 * opacity goes unclamped into lineOpacity, and fillOpacity stays 0.0. With colorIndex -1,
	 * setStrokeColor stores red and sets the index to -1 again.
	 */
	public ElementStyle(int colorIndex, int pointSize, int layer, int lineStyle,
			int pointStyle, double opacity, boolean outlined, boolean locked, int alphaLevel) {

		this.colorIndex = colorIndex;
		if (this.colorIndex == -1) {
			setStrokeColor(Color.red);
		}
		this.pointSize = pointSize;
		this.layer = layer;
		this.lineStyle = lineStyle;
		this.outlined = outlined;
		this.locked = locked;		
		this.pointStyle = pointStyle;
		this.alphaLevel = alphaLevel;
		this.lineOpacity = opacity;
	}

	/**
	 * kopiert other in this
	 */
	public final void copyFrom(ElementStyle other) {

		colorIndex = other.colorIndex;
		strokeWidth = other.strokeWidth;
		fillIndex = other.fillIndex;
		pointSize = other.pointSize;
		layer = other.layer;
		lineStyle = other.lineStyle;
		locked = other.locked;
		pointStyle = other.pointStyle;
		alphaLevel = other.alphaLevel;
		highlighted = other.highlighted;
		selectable = other.selectable;
		lineOpacity = other.lineOpacity;
		fillOpacity = other.fillOpacity;
		strokeColor = other.strokeColor;
		fillColor = other.fillColor;
		filled = other.filled;
		dashed = other.dashed;
		marked = other.marked;
		outlined = other.outlined;
		bold = other.bold;
		italic = other.italic;
		fontSize = other.fontSize;
		fontFamily = other.fontFamily;
		font = other.font;
		image = other.image;
		clipped = other.clipped;
		labelIndex = other.labelIndex;
	}
	
	/**
	 * copy constructor
	 */
	public ElementStyle(ElementStyle other) {
		copyFrom(other);
	}
	
	/**
	 * A null argument returns false, because casting null succeeds and the first test catches it.
	 * A non-ElementStyle argument throws ClassCastException. Colours, fill index, stroke width,
	 * fill, dash, mark, outline, image, font and rotation are not compared, and doubles are
	 * compared exactly.
	 */
	@Override
	public final boolean sameAs(Object obj) {
		ElementStyle other = (ElementStyle) obj;
		if (
				obj == null ||
				colorIndex != other.colorIndex ||
				pointSize != other.pointSize ||
				layer != other.layer ||
				lineStyle != other.lineStyle ||
				lineOpacity != other.lineOpacity ||
				fillOpacity != other.fillOpacity ||
				locked != other.locked ||
				pointStyle != other.pointStyle ||
				alphaLevel != other.alphaLevel ||
				highlighted != other.highlighted ||
				selectable != other.selectable ||
				bold != other.bold ||
				italic != other.italic ||
				fontSize != other.fontSize ||
				clipped != other.clipped ||
				labelIndex != other.labelIndex ||
				fontFamily.equals(other.fontFamily) == false				)
			return false;
		return true;
	}
	
	/**
	 * obj must be an ElementStyle; it receives this style's values.
	 */
	@Override
	public final void copyTo(Object obj) {
		((ElementStyle) obj).copyFrom(this);
	}
	
	@Override
	public final void copyFrom(Object obj) {
		copyFrom((ElementStyle) obj);
	}

	public final boolean isMarked() {
		return marked;
	}

	public final void setMarked(boolean marked) {
		this.marked = marked;
	}

	/**
	 * Passing -1 when no colour exists sets red; an existing colour is kept. Any other index, such
	 * as 3, nulls strokeColor.
	 */
	public final void setColorIndex(int colorIndex) {
		this.colorIndex = colorIndex;
		if (colorIndex == -1) {
			if (strokeColor == null) {
				strokeColor = Color.red;
			}
		} else {
			strokeColor = null;
		}
	}

	public final int getColorIndex() {
		return colorIndex;
	}

	public final int getStrokeWidth() {
		return strokeWidth;
	}

	public final void setStrokeWidth(int strokeWidth) {
		this.strokeWidth = strokeWidth;
	}

	public final int getFillIndex() {
		return fillIndex;
	}

	/**
	 * Same rule as setColorIndex, applied to fillColor.
	 */
	public final void setFillIndex(int fillIndex) {
		this.fillIndex = fillIndex;
		if (this.fillIndex == -1) {
			if (fillColor == null) {
				fillColor = Color.red;
			}
		} else {
			fillColor = null;
		}
	}	
	
	public final void setLineStyle(int lineStyle) {
		this.lineStyle = lineStyle;
	}

	public final int getLineStyle() {
		return lineStyle;
	}

	public final boolean isFilled() {
		return filled;
	}

	public final void setFilled(boolean filled) {
		this.filled = filled;
	}

	public final boolean isShadow() {

		return shadow;
	}

	public final void setShadow(boolean shadow) {
		this.shadow = shadow;
	}

	public final boolean isDashed() {

		return dashed;
	}

	public final void setDashed(boolean dashed) {
		this.dashed = dashed;
	}

	public final void setPointStyle(int pointStyle) {
		this.pointStyle = pointStyle;
	}

	public final int getPointStyle() {
		return this.pointStyle;
	}

	final public void setPointSize(int pointSize) {
		this.pointSize = pointSize;
	}

	final public int getPointSize() {
		return this.pointSize;
	}

	public final void setLayer(int layer) {
		this.layer = layer;
	}

	/**
	 * For example, a stored -2 is reported as 0. ElementIndex builds its bucket key from this
	 * value.
	 */
	public final int getLayer() {
		if (layer >= 0)
			return layer;
		else
			return 0;
	}

	public final int getAlphaLevel() {
		return alphaLevel;
	}

	public final void setAlphaLevel(int alphaLevel) {
		this.alphaLevel = alphaLevel;
	}

	public final void setOutlined(boolean outlined) {
		this.outlined = outlined;
	}

	public final boolean isOutlined() {
		return this.outlined;
	}

	public final void setLocked(boolean locked) {
		this.locked = locked;
	}

	public boolean isLocked() {
		return this.locked;
	}

	/**
	 * 999 leaves the value unchanged. Otherwise the tenths are divided as a float, so 7 becomes
	 * 0.7f, which is about 0.69999999 as a double. An int argument selects this overload, not the
	 * clamping double one.
	 */
	public final void setFillOpacity(int tenths) {
		if (tenths == 999)
			return;
		fillOpacity = tenths / 10f;
	}

	/**
	 * Same rule as setFillOpacity(int), applied to lineOpacity.
	 */
	public final void setLineOpacity(int tenths) {
		if (tenths == 999)
			return;
		lineOpacity = tenths / 10f;
	}

	public final boolean isHighlighted() {
		return this.highlighted;
	}

	public final void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
	}

	public final int getLabelIndex() {
		return labelIndex;
	}

	public final void setLabelIndex(int labelIndex) {
		this.labelIndex = labelIndex;
	}

	public final boolean isSelectable() {
		return selectable;
	}

	public final void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}


	/**
	 * Produces text such as "(3,5,0,1,2,10,false,true)"; the sixth value is always 10.
	 */
	@Override
	public String toString() {
		StringBuffer buff = new StringBuffer();
		buff.append('(');
		buff.append(colorIndex);
		buff.append(',');
		buff.append(pointSize);
		buff.append(',');
		buff.append(layer);
		buff.append(',');
		buff.append(lineStyle);
		buff.append(',');
		buff.append(pointStyle);
		buff.append(',');
		buff.append(10);
		buff.append(',');
		buff.append(outlined);
		buff.append(',');
		buff.append(locked);
		buff.append(')');
		return buff.toString();
	}

	@Override
	public final Copyable copy() {
		return new ElementStyle(this);
	}
	
	/**
	 * null leaves colorIndex as it was; any other colour makes the index -1.
	 */
	public final void setStrokeColor(Color strokeColor) {
		this.strokeColor = strokeColor;
		if (this.strokeColor != null) {
			colorIndex = -1;
		} 
	}
	
	public final void setFillColor(Color fillColor) {
		this.fillColor = fillColor;
		if (this.fillColor != null) {
			fillIndex = -1;
		} 
	}

	public final Color getStrokeColor() {
		return strokeColor;
	}
	
	public final Color getFillColor() {
		return fillColor;
	}

	/**
	 * Clamps out-of-range input, so 1.4 becomes 1 and -0.2 becomes 0.
	 */
	public final void setLineOpacity(double opacity) {
		this.lineOpacity = opacity < 0 ? 0 : opacity > 1 ? 1 : opacity;
	}
	
	public final double getLineOpacity() {
		return lineOpacity;
	}

	public final double getFillOpacity() {
		return fillOpacity;
	}
	
	public final void setFillOpacity(double opacity) {
		this.fillOpacity = opacity < 0 ? 0 : opacity > 1 ? 1 : opacity;
	}

	public final boolean isLockedAlt() {
		return locked;
	}

	public final double getFontSize() {
		return fontSize;
	}

	public final void setFontSizeExact(double fontSize) {
		this.fontSize = fontSize;
	}

	public final void setFontFamily(String fontFamily) {
		this.fontFamily = fontFamily;
	}

	public final String getFontFamily() {
		return fontFamily;
	}

    public final void setRotation(double rotation) {
        this.rotation = rotation;
    }

    public final double getRotation() {
        return rotation;
    }
    
    public final void setFont(FontStyle font) {
    		this.font = font;
    }
    
    public final FontStyle getFont() {
    		return font;
    }
    
    /**
     * strokeColor must be non-null. Input is a 0..1 fraction scaled by 255 and truncated, so 0.5
     * gives 127. Negative input is ignored, and input above 1 makes Color throw
     * IllegalArgumentException. The other component setters follow the same rules.
     */
    public final void setStrokeRed(double strokeRed) {
    		if (strokeRed >= 0) {
    			strokeColor = new Color((int)(strokeRed*255), strokeColor.getGreen(), strokeColor.getBlue(), strokeColor.getAlpha());
    		}
	}
    
    public final void setStrokeGreen(double strokeGreen) {
		if (strokeGreen >= 0) {
			strokeColor = new Color(strokeColor.getRed(), (int)(strokeGreen*255), strokeColor.getBlue(), strokeColor.getAlpha());
		}
	}
    
    public final void setStrokeBlue(double strokeBlue) {
		if (strokeBlue >= 0) {
			strokeColor = new Color(strokeColor.getRed(), strokeColor.getGreen(), (int)(strokeBlue*255), strokeColor.getAlpha());
		}
	}
    
    public final void setFillRed(double fillRed) {
		if (fillRed >= 0) {
			fillColor = new Color((int)(fillRed*255), fillColor.getGreen(), fillColor.getBlue(), fillColor.getAlpha());
		}
	}
    
    public final void setFillGreen(double fillGreen) {
		if (fillGreen >= 0) {
			fillColor = new Color(fillColor.getRed(), (int)(fillGreen*255), fillColor.getBlue(), fillColor.getAlpha());
		}
	}
    
    public final void setFillBlue(double fillBlue) {
		if (fillBlue >= 0) {
			fillColor = new Color(fillColor.getRed(), fillColor.getGreen(), (int)(fillBlue*255), fillColor.getAlpha());
		}
	}

	/**
	 * Returns -1 when no colour is set, otherwise the component divided by 255, so 128 gives about
	 * 0.502. Because the setters ignore negative input, passing -1 back is a no-op.
	 */
	public final double getStrokeRed() {
		return strokeColor == null ? -1 : strokeColor.getRed() / 255d;
	}
    
    public final double getStrokeBlue() {
		return strokeColor == null ? -1 : strokeColor.getBlue() / 255d;
	}
    
    public final double getStrokeGreen() {
		return strokeColor == null ? -1 : strokeColor.getGreen() / 255d;
	}
    
    public final double getFillRed() {
		return fillColor == null ? -1 : fillColor.getRed() / 255d;
	}
    
    public final double getFillBlue() {
		return fillColor == null ? -1 : fillColor.getBlue() / 255d;
	}
    
    public final double getFillGreen() {
		return fillColor == null ? -1 : fillColor.getGreen() / 255d;
	}
}

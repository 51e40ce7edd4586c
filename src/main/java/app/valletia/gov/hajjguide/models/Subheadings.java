/*
 * Plain subheading record with public string fields and matching getters and setters. Headings
 * refers to one of these through its subheadings field. The id, the order and the two dates are
 * all text, so sorting by subheadingOrder as a string puts "10" before "2".
 */
package app.valletia.gov.hajjguide.models;

public class Subheadings
{

    public String subheadingId;
    public String subheadingHeadingId;
    public String subheadingOrder;
    public String subheadingText;
    public String subheadingAddedDate;
    /**
     * This field is spelled with a capital H, unlike the others, and its accessors
     * getSubHeadingUpdatedDate and setSubHeadingUpdatedDate follow that spelling.
     */
    public String subHeadingUpdatedDate;


    public String getSubheadingId() {
        return subheadingId;
    }

    public void setSubheadingId(String subheadingId) {
        this.subheadingId = subheadingId;
    }

    public String getSubheadingHeadingId() {
        return subheadingHeadingId;
    }

    public void setSubheadingHeadingId(String subheadingHeadingId) {
        this.subheadingHeadingId = subheadingHeadingId;
    }

    public String getSubheadingOrder() {
        return subheadingOrder;
    }

    public void setSubheadingOrder(String subheadingOrder) {
        this.subheadingOrder = subheadingOrder;
    }

    public String getSubheadingText() {
        return subheadingText;
    }

    public void setSubheadingText(String subheadingText) {
        this.subheadingText = subheadingText;
    }

    public String getSubheadingAddedDate() {
        return subheadingAddedDate;
    }

    public void setSubheadingAddedDate(String subheadingAddedDate) {
        this.subheadingAddedDate = subheadingAddedDate;
    }

    /**
     * The accessor name keeps the capital H of its field, so code that looks up accessors by name
     * must use this exact spelling.
     */
    public String getSubHeadingUpdatedDate() {
        return subHeadingUpdatedDate;
    }

    public void setSubHeadingUpdatedDate(String subHeadingUpdatedDate) {
        this.subHeadingUpdatedDate = subHeadingUpdatedDate;
    }

}

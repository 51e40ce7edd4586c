/*
 * Plain heading record with public fields and matching getters and setters, all of them strings
 * except subheadings. Ids, order and dates are text, so numeric order must be parsed first:
 * compared as strings, "10" sorts before "9".
 */
package app.valletia.gov.hajjguide.models;

public class Headings {

    public String headingId;
    public String headingText;
    public String headingOrder;
    public String headingAddedDate;
    public String headingUpdatedDate;
    /**
     * This field holds a single Subheadings object, not a collection, and stays null until it is
     * set.
     */
    public Subheadings subheadings;
    public String getHeadingId() {
        return headingId;
    }

    public void setHeadingId(String headingId) {
        this.headingId = headingId;
    }

    public String getHeadingText() {
        return headingText;
    }

    public void setHeadingText(String headingText) {
        this.headingText = headingText;
    }

    public String getHeadingOrder() {
        return headingOrder;
    }

    public void setHeadingOrder(String headingOrder) {
        this.headingOrder = headingOrder;
    }

    public String getHeadingAddedDate() {
        return headingAddedDate;
    }

    public void setHeadingAddedDate(String headingAddedDate) {
        this.headingAddedDate = headingAddedDate;
    }

    public String getHeadingUpdatedDate() {
        return headingUpdatedDate;
    }

    public void setHeadingUpdatedDate(String headingUpdatedDate) {
        this.headingUpdatedDate = headingUpdatedDate;
    }
    public Subheadings getSubheadings() {
        return subheadings;
    }

    public void setSubheadings(Subheadings subheadings) {
        this.subheadings = subheadings;
    }

}

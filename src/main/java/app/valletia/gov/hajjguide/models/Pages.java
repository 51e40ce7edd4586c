/*
 * Flat record that combines a page's own fields with the fields of its heading and subheading in
 * one object. Page and heading values are strings, including ids, order and dates, so any numeric
 * comparison needs them parsed first. The subheading values are typed Object, so they can hold a
 * value of any type or null, and a reader must check the runtime type before casting. Every field
 * is private and reached only through its own getter and setter, with no checks on the values.
 */
package app.valletia.gov.hajjguide.models;

public class Pages {

    private String pageId;
    /**
     * pageHeadingId and pageSubheadingId are separate strings from headingId below; no code here
     * keeps them equal.
     */
    private String pageHeadingId;
    private String pageSubheadingId;
    private String pageContent;
    private String pageOrder;
    private String pageAddedDate;
    private String pageUpdatedDate;
    private String headingId;
    private String headingText;
    private String headingOrder;
    private String headingAddedDate;
    private String headingUpdatedDate;
    /**
     * The six subheading fields below are Object rather than String, unlike the heading fields
     * above.
     */
    private Object subheadingId;
    private Object subheadingHeadingId;
    private Object subheadingText;
    private Object subheadingOrder;
    private Object subheadingAddedDate;
    private Object subheadingUpdatedDate;

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getPageHeadingId() {
        return pageHeadingId;
    }

    public void setPageHeadingId(String pageHeadingId) {
        this.pageHeadingId = pageHeadingId;
    }

    public String getPageSubheadingId() {
        return pageSubheadingId;
    }

    public void setPageSubheadingId(String pageSubheadingId) {
        this.pageSubheadingId = pageSubheadingId;
    }

    public String getPageContent() {
        return pageContent;
    }

    public void setPageContent(String pageContent) {
        this.pageContent = pageContent;
    }

    public String getPageOrder() {
        return pageOrder;
    }

    public void setPageOrder(String pageOrder) {
        this.pageOrder = pageOrder;
    }

    public String getPageAddedDate() {
        return pageAddedDate;
    }

    public void setPageAddedDate(String pageAddedDate) {
        this.pageAddedDate = pageAddedDate;
    }

    public String getPageUpdatedDate() {
        return pageUpdatedDate;
    }

    public void setPageUpdatedDate(String pageUpdatedDate) {
        this.pageUpdatedDate = pageUpdatedDate;
    }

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

    /**
     * Returns whatever was stored, so a cast to String fails if a value of another type was set.
     */
    public Object getSubheadingId() {
        return subheadingId;
    }

    public void setSubheadingId(Object subheadingId) {
        this.subheadingId = subheadingId;
    }

    public Object getSubheadingHeadingId() {
        return subheadingHeadingId;
    }

    public void setSubheadingHeadingId(Object subheadingHeadingId) {
        this.subheadingHeadingId = subheadingHeadingId;
    }

    public Object getSubheadingText() {
        return subheadingText;
    }

    public void setSubheadingText(Object subheadingText) {
        this.subheadingText = subheadingText;
    }

    public Object getSubheadingOrder() {
        return subheadingOrder;
    }

    public void setSubheadingOrder(Object subheadingOrder) {
        this.subheadingOrder = subheadingOrder;
    }

    public Object getSubheadingAddedDate() {
        return subheadingAddedDate;
    }

    public void setSubheadingAddedDate(Object subheadingAddedDate) {
        this.subheadingAddedDate = subheadingAddedDate;
    }

    public Object getSubheadingUpdatedDate() {
        return subheadingUpdatedDate;
    }

    /**
     * Accepts any object without conversion, so a later getter returns exactly this reference.
     */
    public void setSubheadingUpdatedDate(Object subheadingUpdatedDate) {
        this.subheadingUpdatedDate = subheadingUpdatedDate;
    }

}

/*
 * Holds the base addresses of the content API and of its image files.
 */
package app.valletia.gov.hajjguide.utils;

public class Constant
{
    public static String HAJJ_GUIDE_BASE_URL = "http://content.example/api";
    public static String HAJJ_GUIDE_BASE_IMAGES_URL = "http://content.example/assets/images/";
}

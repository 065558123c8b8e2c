package com.syrotia.mohammadrafihitsongs.Models;

/**
 * A promoted app: its application_name, image and package_name parse into AppInfo's fields.
 */
public class PromotionsInfo extends AppInfo {
}

/*
 * Empty model class with no fields or methods.
 */
package com.example.tripggroup.welcome.model;

public class ADBean {
}

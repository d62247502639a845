/*
 * Empty model class with no fields or methods.
 */
package com.example.tripggroup.mian.model;

public class WuyouJifenModel {
}

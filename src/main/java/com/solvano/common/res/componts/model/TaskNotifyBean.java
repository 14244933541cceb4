/*
 * Empty model class with no fields or methods.
 */
package com.solvano.common.res.componts.model;

public class TaskNotifyBean {
}

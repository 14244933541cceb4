package com.solvano.module.course.model;

/**
 * 课程支付下单结果 (course/payForCourse.do), 只作返回类型
 */
public class PayResultBean {
}

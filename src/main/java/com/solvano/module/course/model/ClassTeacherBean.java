package com.solvano.module.course.model;

/**
 * 专业讲师 (course/categoryMemberList.do), 只作返回类型
 */
public class ClassTeacherBean {
}

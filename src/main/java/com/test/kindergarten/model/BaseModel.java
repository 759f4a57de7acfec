/*
 * Common Serializable base, so any model can be stored in an Intent or Bundle as a Serializable.
 */
package com.test.kindergarten.model;

import java.io.Serializable;

/**
 * 所有实体类的基类
 */
public class BaseModel implements Serializable {

    private static final long serialVersionUID = 1L;
}

/*
 * An empty serializable type whose instances carry no data beyond their class.
 */
package com.solvano.module.card.model;

import java.io.Serializable;

public class UserCardEvent implements Serializable{

}

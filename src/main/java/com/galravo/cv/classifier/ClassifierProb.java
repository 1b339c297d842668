/*
 * Serializable, mutable pair of an integer type and a float probability, set through the
 * constructor or setters and read back through the getters.
 */
package com.galravo.cv.classifier;

import java.io.Serializable;

/**
 * Classifier Prob. <br/>
 * 
 *
 */
public class ClassifierProb implements Serializable {
	
	private int type;
	private float prob;
	
	public ClassifierProb(int type, float prob) {
		this.type = type;
		this.prob = prob;
	}
	
	public float getProb() {
		return prob;
	}
	
	public int getType() {
		return type;
	}
	
	public void setProb(float prob) {
		this.prob = prob;
	}
	
	public void setType(int type) {
		this.type = type;
	}
	

}

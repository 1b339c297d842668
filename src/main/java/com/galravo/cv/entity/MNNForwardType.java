package com.galravo.cv.entity;

/**
 * MNN Forward Type.<br/>
 * 
 *
 */
public enum MNNForwardType{
	
	/**
	 * CPU
	 */
	FORWARD_CPU(0),
	/**
	 * OpenCL
	 */
	FORWARD_OPENCL(3),

	/**
	 * Auto
	 */
	FORWARD_AUTO(4),
	
	/**
	 * OpenGL
	 */
	FORWARD_OPENGL(6),

	/**
	 * Vulkan
	 */
	FORWARD_VULKAN(7);

	// Numeric representation of this type.
	private int type;

	/**
	 * The ids skip values, so ordinal() differs from getType(). Use getType() wherever the numeric
	 * id is needed.
	 */
	MNNForwardType(int id){
		this.type =id;
	}

	// Get the numeric representation of the type.
	public int getType() {
		return type;
	}
}

/*
 * Contact profile response with name, phone, email, address, company, title and remark strings;
 * every field has a setter.
 */
package com.brinofen.phone.core.voice.model.message;

import com.brinofen.phone.core.voice.model.BaseResponse;

public class Profile extends BaseResponse {

	private String name;

	private String phone;

	private String email;

	private String address;

	private String company;

	private String title;

	private String remark;

	/**
	 * The only getter, so the other six fields cannot be read back through this class.
	 */
	public String getName() {
		return this.name;
	}
	
	public void setName(String name) {
		this.name = name;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
	
	public void setEmail(String email) {
		this.email = email;
	}
	
	public void setAddress(String address) {
		this.address = address;
	}
	
	public void setCompany(String company) {
		this.company = company;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public void setRemark(String remark) {
		this.remark = remark;
	}
}

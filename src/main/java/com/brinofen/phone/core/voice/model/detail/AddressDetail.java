package com.brinofen.phone.core.voice.model.detail;

public class AddressDetail extends DetailBase {
	
	private String addressCode;

	private String name;

	private String region;

	private String zone;

	public AddressDetail() {
	}

	/**
	 * Writes addressCode, which keeps it apart from the public code field inherited from BaseResponse.
	 */
	public void setCode(String code) {
		addressCode = code;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public void setRegion(String region) {
		this.region = region;
	}
	
	public void setZone(String zone) {
		this.zone = zone;
	}
}

package com.callalia.merrychristmasphotoframes.bean;

/** One image of a folder: the path of its file. */
public class ImageEntry {

	private String sdcardPath;

	public String getSdcardPath() {
		return sdcardPath;
	}

	public void setSdcardPath(String sdcardPath) {
		this.sdcardPath = sdcardPath;
	}
}

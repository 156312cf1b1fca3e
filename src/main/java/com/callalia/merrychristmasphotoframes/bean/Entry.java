package com.callalia.merrychristmasphotoframes.bean;

/** One image folder: its name and the path of the image that is its thumbnail. */
public class Entry {

	private String imagePath;
	private String folderName;

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getFolderName() {
		return folderName;
	}

	public void setFolderName(String folderName) {
		this.folderName = folderName;
	}
}

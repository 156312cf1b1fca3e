package com.callalia.merrychristmasphotoframes.bean;

import java.util.ArrayList;
import java.util.HashMap;

/** The selection shared between the screens: the picks by file path, and the paths in pick order. */
public class MapSingleton {

	private static final MapSingleton instance = new MapSingleton();

	private HashMap<String, EntrySinglton> hashMap = new HashMap<String, EntrySinglton>();
	private ArrayList<String> poslist = new ArrayList<String>();

	public static MapSingleton getInstance() {
		return instance;
	}

	public HashMap<String, EntrySinglton> getHashMap() {
		return hashMap;
	}

	public void setHashMap(HashMap<String, EntrySinglton> hashMap) {
		this.hashMap = hashMap;
	}

	public ArrayList<String> getPoslist() {
		return poslist;
	}

	public void setPoslist(ArrayList<String> poslist) {
		this.poslist = poslist;
	}
}

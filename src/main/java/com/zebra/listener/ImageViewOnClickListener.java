/*
 * Click listener that only stores the position or id values given at construction; its onClick is
 * empty.
 */
package com.zebra.listener;

import android.view.View;

public class ImageViewOnClickListener implements View.OnClickListener{
	
	public int pos;
	public int childPos;
	public String id;
	public String weight;
	public String can_update;
	public String aae_id;
	
	/**
	 * Each constructor sets just its own fields; the others stay 0 or null.
	 */
	public ImageViewOnClickListener(int pos){
		this.pos = pos;
	}
	public ImageViewOnClickListener(String id){
		this.id = id;
	}
	public ImageViewOnClickListener(int pos,int childPos){
		this.pos = pos;
		this.childPos = childPos;
	}
	public ImageViewOnClickListener(String id,String weight,String can_update,String aae_id){
		this.id = id;
		this.weight = weight;
		this.can_update = can_update;
		this.aae_id = aae_id;
	}

	@Override
	public void onClick(View v) {
		
	}

}

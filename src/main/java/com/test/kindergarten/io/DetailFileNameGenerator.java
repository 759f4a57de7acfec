package com.test.kindergarten.io;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

public class DetailFileNameGenerator implements FileNameGenerator{

	@Override
	public String generate(String oldUri) {
		
		return oldUri.replace(":", "").replace("//", "/");
	}

}

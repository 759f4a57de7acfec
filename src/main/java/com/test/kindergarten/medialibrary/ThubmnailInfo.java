package com.test.kindergarten.medialibrary;

public class ThubmnailInfo
{
	public Long image_id;
	public String thunbmailPath = "";
}

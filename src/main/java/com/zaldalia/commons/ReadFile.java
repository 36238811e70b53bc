/*
 * Reads dcsrvAPI.conf line by line into a map of key to value. Lines starting with '[' or '#' are
 * skipped, and any trailing '#' comment is cut off. The text before the first '=' becomes the key
 * and the text after it becomes the value. Values for ClientKey and RadiusSecret go through
 * BASE64Coding.decode before they are stored.
 */
package com.zaldalia.commons;

import com.zaldalia.encrypt.BASE64Coding;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;

/**
 * 读取dcsrvAPI.conf文件
 *
 */
public class ReadFile {
	/**
	 * 获取dcsrvAPI.conf文件内容
	 * @return HashMap
	 */
    public  static HashMap getFileDefine() throws FileNotFoundException {
    	
    	// The relative path resolves against the process working directory, so the file must be
    	// where the program is started.
    	File file= new File("dcsrvAPI.conf");
    	HashMap<String, String> hashMap = new HashMap<String, String>();
        if (!file.exists()) {
        	throw new FileNotFoundException(file.getAbsolutePath()+"文件不存在");
        }
        BufferedReader reader = new BufferedReader(new FileReader(file));
        String tempString = null;
        // 一次读入一行，直到读入null为文件结束
        try {
			// An IOException while reading ends the loop and is printed, and the entries read so
			// far are still returned.
			while ((tempString = reader.readLine()) != null) {
				
				tempString = tempString.trim();// 去除两端的空格
				// 过滤 '['和'#'开头的内容
				if (!tempString.startsWith("[") && !tempString.startsWith("#")) {
					// 如果是其他合法的内容
					tempString = tempString.split("#")[0];// 去除'#'后面的注释内容
					tempString = tempString.trim();
					
					// 跳过空行及不含'='的行
					if (tempString.indexOf("=") >= 0) {
						// Only the first '=' splits the line, so "a=b=c" gives key "a" and value
						// "b=c", and "=x" stores an empty key.
						String key = tempString.substring(0, tempString.indexOf("=")).trim();
						String value =tempString.substring(tempString.indexOf("=") + 1).trim();
						if (key != null && value != null) {
							// A key that appears twice keeps only its last value, because put
							// replaces the earlier entry.
							if(key.trim().equals("ClientKey")||key.trim().equals("RadiusSecret")){
								hashMap.put(key.trim(), BASE64Coding.decode(value.trim()));
							}else{
								hashMap.put(key.trim(), value.trim());
							}
						}
					}
				
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
        try {
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return hashMap;
	}
}

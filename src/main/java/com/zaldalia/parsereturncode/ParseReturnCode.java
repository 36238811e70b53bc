/*
 * Parses a reply string into fields read back through getters, and the constructor does all the
 * work. It first swaps the markers "confail" and "contimeout", or any text lacking "<res>" or
 * "</res>", for a fixed reply whose retcode is -1. It then parses the text into a DOM tree and
 * copies the text of retcode, retdesc, responsecode, responsenumber, reserve and size. It also
 * builds a list of TokenStateBean from the rec data. Elements are found by tag name across the
 * whole document and picked by position, so nesting is not checked. Missing elements become "".
 */
package com.zaldalia.parsereturncode;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class ParseReturnCode {

	/**
	 * With a single res element, holds the text of the first retcode in the document, or "" when
	 * that element is absent or empty; it is "-1" for the substituted replies.
	 */
	private String retcode;

	private String retdesc;
	
	private String responsecode;

	private String passcode;
	
	/**
	 * Raw element text; getResponsenumber normalises it.
	 */
	private String responsenumber;
	
	private String reserve;
	
	private String size;
	
	/**
	 * Raw List of TokenStateBean, one entry per rec read. It is only created inside the body loop,
	 * so it stays null when the reply has no res or body element.
	 */
	private List list;
	
	/**
	 * Last bean added to list, or null if no rec was read.
	 */
	private TokenStateBean tokenStateBean;
	
	/**
	 * returnStr must not be null, since equals is called on it first. Text that contains <res> and
	 * </res> but is not well-formed XML makes db.parse throw SAXException.
	 */
	@SuppressWarnings("unchecked")
	public ParseReturnCode(String returnStr) throws Exception {
		// The comparison is exact and case-sensitive. Either marker becomes a retcode -1 reply, so
		// a connection failure is read through the same getters as a server reply.
		if (returnStr.equals("confail") || returnStr.equals("contimeout")) {
			returnStr = "<?xml version=\"1.0\" encoding=\"gbk\"?>"
					+ "<res>"
					+ "<body>"
					+ "<retcode>-1</retcode>"
					+ "<retdesc>server connect failed </retdesc>"
					+ "<reserve></reserve>"
					+ "</body>" 
					+ "</res>";
			
		} else if (returnStr.indexOf("<res>") < 0
				|| returnStr.indexOf("</res>") < 0) {
			// This is only a substring test. Text holding "<res>" and "</res>" anywhere passes
			// through unchanged, but a start tag with attributes, such as <res a="1">, does not
			// count and leads here.
			returnStr = "<?xml version=\"1.0\" encoding=\"gbk\"?>"
					+ "<res>"
					+ "<body>"
					+ "<retcode>-1</retcode>"
					+ "<retdesc>receving data not complete</retdesc>"
					+ "<reserve></reserve>"
					+ "</body>" 
					+ "</res>";
		}
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		DocumentBuilder db = dbf.newDocumentBuilder();
		// never load external entities or DTDs referenced by the response
		db.setEntityResolver(new EntityResolver() {
			public InputSource resolveEntity(String publicId, String systemId) {
				return new InputSource(new StringReader(""));
			}
		});
		InputSource is = new InputSource(new StringReader(returnStr));
		Document doc = db.parse(is);
		// getElementsByTagName searches the whole document at any depth, in document order. The
		// res and body loops only check that such elements exist; they do not limit the lookups
		// below.
		NodeList res = doc.getElementsByTagName("res");
		for (int i = 0; i < res.getLength(); i++) {
			Node resNode = res.item(i);
			if (resNode.getNodeType() == Node.ELEMENT_NODE) {
				NodeList body = doc.getElementsByTagName("body");
				for (int j = 0; j < body.getLength(); j++) {
					Node bodyNode = body.item(j);
					if (bodyNode.getNodeType() == Node.ELEMENT_NODE) {
						NodeList retcodeList = doc.getElementsByTagName("retcode");
						// The element is picked by the res index i: with one res element, i is 0,
						// so the first retcode in the document is read. item returns null past the
						// end of the list, which the test turns into "".
						Node retcode = retcodeList.item(i);
						// Only the first child node is read, so <retcode></retcode> yields "" and
						// only the first text node's value is taken.
						if (retcode != null && retcode.getFirstChild() != null) {
							setRetcode(retcode.getFirstChild().getNodeValue());
						} else {
							setRetcode("");
						}
						NodeList retdescList = doc.getElementsByTagName("retdesc");
						Node retdesc = retdescList.item(i);
						if (retdesc != null && retdesc.getFirstChild() != null) {
							setRetdesc(retdesc.getFirstChild().getNodeValue());
						} else {
							setRetdesc("");
						}
						
						NodeList responsecodeList = doc.getElementsByTagName("responsecode");
						Node responsecode = responsecodeList.item(i);
						if (responsecode != null && responsecode.getFirstChild() != null) {
							setResponsecode(responsecode.getFirstChild().getNodeValue());
						} else {
							setResponsecode("");
						}
						
						NodeList responsenumberList = doc.getElementsByTagName("responsenumber");
						Node responsenumber = responsenumberList.item(i);
						if (responsenumber != null && responsenumber.getFirstChild() != null) {
							setResponsenumber(responsenumber.getFirstChild().getNodeValue());
						}else {
							setResponsenumber("");
						}
						NodeList reserveList = doc.getElementsByTagName("reserve");
						Node reserve = reserveList.item(i);
						if (reserve != null && reserve.getFirstChild() != null) {
							setReserve(reserve.getFirstChild().getNodeValue());
						} else {
							setReserve("");
						}
						
						NodeList sizeList = doc.getElementsByTagName("size");
						Node size = sizeList.item(i);
						if (size != null && size.getFirstChild() != null) {
							setSize(size.getFirstChild().getNodeValue());
						} else {
							setSize("");
						}
						NodeList listList = doc.getElementsByTagName("list");
						list = new ArrayList();
						// This local hides the field of the same name; the field changes only
						// through setTokenStateBean below.
						TokenStateBean tokenStateBean = null;
						for (int k = 0; k < listList.getLength(); k++) {
							Node listNode = listList.item(k);
							if (listNode.getNodeType() == Node.ELEMENT_NODE) {
								// Record lookups are document-wide too, and values use the rec
								// index l: record l takes the l-th occurrence of each tag in the
								// document, whatever rec it sits in.
								NodeList recList = doc.getElementsByTagName("rec");
								for (int l = 0; l < recList.getLength(); l++) {
									tokenStateBean=new TokenStateBean();
									NodeList engineidList = doc.getElementsByTagName("engineid");
									Node engineid = engineidList.item(l);
									if (engineid != null && engineid.getFirstChild() != null) {
										tokenStateBean.setEngineid(engineid.getFirstChild().getNodeValue());
									} else {
										tokenStateBean.setEngineid("");
									}
									
									NodeList tokensnList = doc.getElementsByTagName("tokensn");
									Node tokensn = tokensnList.item(l);
									if (tokensn != null && tokensn.getFirstChild() != null) {
										tokenStateBean.setTokensn(tokensn.getFirstChild().getNodeValue());
									} else {
										tokenStateBean.setTokensn("");
									}
									
									NodeList destroyedList = doc.getElementsByTagName("destroyed");
									Node destroyed = destroyedList.item(l);
									if (destroyed != null && destroyed.getFirstChild() != null) {
										tokenStateBean.setDestroyed(destroyed.getFirstChild().getNodeValue());
									} else {
										tokenStateBean.setDestroyed("");
									}
									
									NodeList disabledList = doc.getElementsByTagName("disabled");
									Node disabled = disabledList.item(l);
									if (disabled != null && disabled.getFirstChild() != null) {
										tokenStateBean.setDisabled(disabled.getFirstChild().getNodeValue());
									} else {
										tokenStateBean.setDisabled("");
									}
									
									NodeList lostList = doc.getElementsByTagName("lost");
									Node lost = lostList.item(l);
									if (lost != null && lost.getFirstChild() != null) {
										tokenStateBean.setLost(lost.getFirstChild().getNodeValue());
									} else {
										tokenStateBean.setLost("");
									}
									
									NodeList lockList = doc.getElementsByTagName("lock");
									Node lock = lockList.item(l);
									if (lock != null && lock.getFirstChild() != null) {
										tokenStateBean.setLock(lock.getFirstChild().getNodeValue());
									} else {
										tokenStateBean.setLock("");
									}
									
									NodeList tempenabledList = doc.getElementsByTagName("tempenabled");
									Node tempenabled = tempenabledList.item(l);
									if (tempenabled != null && tempenabled.getFirstChild() != null) {
										tokenStateBean.setTempenabled(tempenabled.getFirstChild().getNodeValue());
									} else {
										tokenStateBean.setTempenabled("");
									}
									
									NodeList birthtimeList = doc.getElementsByTagName("birthtime");
									Node birthtime = birthtimeList.item(l);
									if (birthtime != null && birthtime.getFirstChild() != null) {
										tokenStateBean.setBirthtime(birthtime.getFirstChild().getNodeValue());
									} else {
										tokenStateBean.setBirthtime("");
									}
									
									NodeList deathtimeList = doc.getElementsByTagName("deathtime");
									Node deathtime = deathtimeList.item(l);
									if (deathtime != null && deathtime.getFirstChild() != null) {
										tokenStateBean.setDeathtime(deathtime.getFirstChild().getNodeValue());
									} else {
										tokenStateBean.setDeathtime("");
									}
									
									
									// After the loop, the field refers to the same object as the
									// last element of list.
									list.add(tokenStateBean);
									setTokenStateBean(tokenStateBean);
								}
							}
						}
					}
				}
			}
		}
	}
	
	public String getRetcode() {
		return retcode;
	}

	public void setRetcode(String retcode) {
		this.retcode = retcode;
	}

	public String getRetdesc() {
		return retdesc;
	}

	public void setRetdesc(String retdesc) {
		this.retdesc = retdesc;
	}

	public String getResponsecode() {
		return responsecode;
	}

	public void setResponsecode(String responsecode) {
		this.responsecode = responsecode;
	}

	/**
	 * Normalises the text through int parsing and writes the result back to the field: "007"
	 * returns "7" and "+5" returns "5". Text that is not a decimal int in range, such as "12a" or
	 * " 7", throws NumberFormatException. null and "" are returned as they are.
	 */
	public String getResponsenumber() {
		if (responsenumber != null && !responsenumber.equals("")) {
			responsenumber = Integer.toString(Integer.parseInt(responsenumber));
		}
		return responsenumber;
	}

	public void setResponsenumber(String responsenumber) {
		this.responsenumber = responsenumber;
	}

	public String getReserve() {
		return reserve;
	}

	public void setReserve(String reserve) {
		this.reserve = reserve;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	/**
	 * Returned without copying, so changes the caller makes to it affect this object.
	 */
	public List getList() {
		return list;
	}

	public void setList(List list) {
		this.list = list;
	}

	public TokenStateBean getTokenStateBean() {
		return tokenStateBean;
	}

	public void setTokenStateBean(TokenStateBean tokenStateBean) {
		this.tokenStateBean = tokenStateBean;
	}

	public String getPasscode() {
		return responsecode;
	}

	public void setPasscode(String passcode) {
		this.passcode = passcode;
	}
	
	
}

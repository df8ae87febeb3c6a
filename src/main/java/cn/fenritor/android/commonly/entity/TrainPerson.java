/*
 * A serializable train passenger record whose changeTo turns it into a Contact for booking
 * screens. Name and ticket type are copied directly, and the certificate number and type become a
 * one-entry certificate list.
 */
package cn.fenritor.android.commonly.entity;

import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.OrderLogic;

import java.io.Serializable;
import java.util.ArrayList;

public class TrainPerson implements Serializable {

	private String sfbr;
	private String ckmc;
	private String zjlx;
	private String zjhm;
	private String cklx;
	private String hyzt;
	private String sfgp;

	public String getSfbr() {
		return sfbr;
	}

	public void setSfbr(String sfbr) {
		this.sfbr = sfbr;
	}

	public String getCkmc() {
		return ckmc;
	}

	public void setCkmc(String ckmc) {
		this.ckmc = ckmc;
	}

	public String getZjlx() {
		return zjlx;
	}

	public void setZjlx(String zjlx) {
		this.zjlx = zjlx;
	}

	public String getZjhm() {
		return zjhm;
	}

	public void setZjhm(String zjhm) {
		this.zjhm = zjhm;
	}

	public String getCklx() {
		return cklx;
	}

	public void setCklx(String cklx) {
		this.cklx = cklx;
	}

	public String getHyzt() {
		return hyzt;
	}

	public void setHyzt(String hyzt) {
		this.hyzt = hyzt;
	}

	public String getSfgp() {
		return sfgp;
	}

	public void setSfgp(String sfgp) {
		this.sfgp = sfgp;
	}

	/**
	 * Builds a new Contact on every call; other Contact fields keep their defaults.
	 */
	public Contact changeTo() {
		Contact contact = new Contact();
		contact.setName(ckmc);
		contact.setTicketType(cklx);
		// The list always gets exactly one entry, even when zjhm or zjlx is null.
		ArrayList<ZJDX> zjjh = new ArrayList<ZJDX>();
		ZJDX zjdx = new ZJDX();
		zjdx.setZjhm(zjhm);
		// The type goes through OrderLogic.formatCardTypeByOld before it is stored, while the
		// number is copied unchanged.
		zjdx.setZjlx(OrderLogic.formatCardTypeByOld(zjlx));
		zjjh.add(zjdx);
		contact.setZjjh(zjjh);
		contact.setHyzt(hyzt);
		contact.setSfgp(sfgp);
		return contact;
	}
}

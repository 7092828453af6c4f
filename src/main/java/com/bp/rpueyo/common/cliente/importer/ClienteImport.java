/*
 * Client row as imported. It carries a single claveAgrupada and sixteen separate concept-code
 * columns, codCon01 to codCon16, instead of Cliente's packed strings, plus a codBanco that Cliente
 * lacks. All values are stored as plain, unchecked text. Turning a row into a Cliente means
 * joining the non-empty codCon columns into one packed codigosConceptos string. That step is not
 * done here.
 */
package com.bp.rpueyo.common.cliente.importer;

public class ClienteImport {

	private String codigo;
	private String nombre;
	private String nif;
	/**
	 * Bank code as text. Cliente has no such field; it keeps an iban instead.
	 */
	private String codBanco;
	/**
	 * Singular here, while Cliente keeps a packed list in clavesAgrupacion.
	 */
	private String claveAgrupada;
	/**
	 * First of sixteen fixed columns. Empty columns stay null, and the numbering, not an index,
	 * gives each its position.
	 */
	private String codCon01;
	private String codCon02;
	private String codCon03;
	private String codCon04;
	private String codCon05;
	private String codCon06;
	private String codCon07;
	private String codCon08;
	private String codCon09;
	private String codCon10;
	private String codCon11;
	private String codCon12;
	private String codCon13;
	private String codCon14;
	private String codCon15;
	/**
	 * Last column. A seventeenth code has no field.
	 */
	private String codCon16;

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getNif() {
		return nif;
	}

	public void setNif(String nif) {
		this.nif = nif;
	}

	public String getCodBanco() {
		return codBanco;
	}

	public void setCodBanco(String codBanco) {
		this.codBanco = codBanco;
	}

	public String getClaveAgrupada() {
		return claveAgrupada;
	}

	public void setClaveAgrupada(String claveAgrupada) {
		this.claveAgrupada = claveAgrupada;
	}

	/**
	 * Plain pass-throughs from here to codCon16. Each getter returns exactly what its setter
	 * stored.
	 */
	public String getCodCon01() {
		return codCon01;
	}

	public void setCodCon01(String codCon01) {
		this.codCon01 = codCon01;
	}

	public String getCodCon02() {
		return codCon02;
	}

	public void setCodCon02(String codCon02) {
		this.codCon02 = codCon02;
	}

	public String getCodCon03() {
		return codCon03;
	}

	public void setCodCon03(String codCon03) {
		this.codCon03 = codCon03;
	}

	public String getCodCon04() {
		return codCon04;
	}

	public void setCodCon04(String codCon04) {
		this.codCon04 = codCon04;
	}

	public String getCodCon05() {
		return codCon05;
	}

	public void setCodCon05(String codCon05) {
		this.codCon05 = codCon05;
	}

	public String getCodCon06() {
		return codCon06;
	}

	public void setCodCon06(String codCon06) {
		this.codCon06 = codCon06;
	}

	public String getCodCon07() {
		return codCon07;
	}

	public void setCodCon07(String codCon07) {
		this.codCon07 = codCon07;
	}

	public String getCodCon08() {
		return codCon08;
	}

	public void setCodCon08(String codCon08) {
		this.codCon08 = codCon08;
	}

	public String getCodCon09() {
		return codCon09;
	}

	public void setCodCon09(String codCon09) {
		this.codCon09 = codCon09;
	}

	public String getCodCon10() {
		return codCon10;
	}

	public void setCodCon10(String codCon10) {
		this.codCon10 = codCon10;
	}

	public String getCodCon11() {
		return codCon11;
	}

	public void setCodCon11(String codCon11) {
		this.codCon11 = codCon11;
	}

	public String getCodCon12() {
		return codCon12;
	}

	public void setCodCon12(String codCon12) {
		this.codCon12 = codCon12;
	}

	public String getCodCon13() {
		return codCon13;
	}

	public void setCodCon13(String codCon13) {
		this.codCon13 = codCon13;
	}

	public String getCodCon14() {
		return codCon14;
	}

	public void setCodCon14(String codCon14) {
		this.codCon14 = codCon14;
	}

	public String getCodCon15() {
		return codCon15;
	}

	public void setCodCon15(String codCon15) {
		this.codCon15 = codCon15;
	}

	public String getCodCon16() {
		return codCon16;
	}

	/**
	 * Stores the value unchanged. Duplicate codes across columns are not detected.
	 */
	public void setCodCon16(String codCon16) {
		this.codCon16 = codCon16;
	}
}

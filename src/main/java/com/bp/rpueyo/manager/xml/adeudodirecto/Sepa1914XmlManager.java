/*
 * Builds a pain.008.001.04 direct debit document and writes it to disk. The group header takes the
 * message id, the current time, the number of adeudos and the caller's total. The adeudos are
 * grouped into PmtInf blocks keyed by ordenante, due date, sequence type and scheme, kept in the
 * order each key first appears. Each block gets its creditor data from an OrdenanteDAO lookup of
 * its first adeudo, and its count and sum from its own transactions. SepaXmlUtil.escribir writes
 * the result as msgId.xml into pathTempAdeudos, so both setters must run before use.
 */
package com.bp.rpueyo.manager.xml.adeudodirecto;

import com.bp.rpueyo.common.adeudo.AdeudoDirectoSepa;
import com.bp.rpueyo.common.ordenante.Ordenante;
import com.bp.rpueyo.common.presentador.Presentador;
import com.bp.rpueyo.common.utils.data.DataUtil;
import com.bp.rpueyo.common.utils.format.FormatUtil;
import com.bp.rpueyo.common.utils.iban.IbanUtil;
import com.bp.rpueyo.manager.database.ordenante.OrdenanteDAO;
import com.bp.rpueyo.manager.xml.SepaXmlUtil;
import com.prowidesoftware.swift.model.mx.MxPain00800104;
import com.prowidesoftware.swift.model.mx.dic.ActiveOrHistoricCurrencyAndAmount;
import com.prowidesoftware.swift.model.mx.dic.CategoryPurpose1Choice;
import com.prowidesoftware.swift.model.mx.dic.ChargeBearerType1Code;
import com.prowidesoftware.swift.model.mx.dic.CustomerDirectDebitInitiationV04;
import com.prowidesoftware.swift.model.mx.dic.DirectDebitTransaction7;
import com.prowidesoftware.swift.model.mx.dic.DirectDebitTransactionInformation13;
import com.prowidesoftware.swift.model.mx.dic.GenericPersonIdentification1;
import com.prowidesoftware.swift.model.mx.dic.GroupHeader55;
import com.prowidesoftware.swift.model.mx.dic.LocalInstrument2Choice;
import com.prowidesoftware.swift.model.mx.dic.MandateRelatedInformation8;
import com.prowidesoftware.swift.model.mx.dic.Party11Choice;
import com.prowidesoftware.swift.model.mx.dic.PartyIdentification43;
import com.prowidesoftware.swift.model.mx.dic.PaymentIdentification1;
import com.prowidesoftware.swift.model.mx.dic.PaymentInstruction10;
import com.prowidesoftware.swift.model.mx.dic.PaymentMethod2Code;
import com.prowidesoftware.swift.model.mx.dic.PaymentTypeInformation24;
import com.prowidesoftware.swift.model.mx.dic.PersonIdentification5;
import com.prowidesoftware.swift.model.mx.dic.PersonIdentificationSchemeName1Choice;
import com.prowidesoftware.swift.model.mx.dic.RemittanceInformation7;
import com.prowidesoftware.swift.model.mx.dic.SequenceType3Code;
import com.prowidesoftware.swift.model.mx.dic.ServiceLevel8Choice;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBException;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Fichero de adeudos directos SEPA, norma 19.14 (ISO 20022 pain.008.001.04).
 */
public class Sepa1914XmlManager {

	//identificador de los adeudos que financia el banco (norma 19.14)
	private static final String PREFIJO_FINANCIADO = "FSDD";

	private String pathTempAdeudos = "";
	/**
	 * Used to look up each block's ordenante; it must be set before the build runs, or the call at
	 * the lookup throws NullPointerException.
	 */
	private OrdenanteDAO ordenanteManager;

	/**
	 * Escribe el xml de la remesa en la carpeta de adeudos y devuelve su ruta.
	 * Un bloque de pago (PmtInf) por ordenante, fecha de vencimiento, tipo de secuencia y esquema.
	 * encripterKey no se usa: el fichero no se cifra.
	 */
	public String buildXmlAdeudoDirectoXsdV04(Presentador p, String identFile, BigDecimal importeTotal, List<AdeudoDirectoSepa> lRemesas,
			Date fechaRemesa, String encripterKey, Boolean financiado) throws JAXBException, IOException, DatatypeConfigurationException, ParseException {
		DatatypeFactory df = DatatypeFactory.newInstance();
		// Only Boolean.TRUE adds the prefix, so null behaves like false: "REM8" becomes
		// "FSDDREM8". The value also names the output file.
		String msgId = Boolean.TRUE.equals(financiado) ? PREFIJO_FINANCIADO + identFile : identFile;

		//cabecera
		CustomerDirectDebitInitiationV04 documento = new CustomerDirectDebitInitiationV04();
		// The header's CtrlSum is importeTotal exactly as passed and is not recomputed here, while
		// NbOfTxs is the full list size.
		documento.setGrpHdr(new GroupHeader55()
				.setMsgId(msgId)
				.setCreDtTm(df.newXMLGregorianCalendar(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date())))
				.setNbOfTxs(String.valueOf(lRemesas.size()))
				.setCtrlSum(importeTotal)
				.setInitgPty(SepaXmlUtil.parteConNif(p.getNombre(), p.getNifCif())));

		//agrupar los adeudos por bloque de pago, en el orden de la lista
		Map<String, List<AdeudoDirectoSepa>> bloques = new LinkedHashMap<String, List<AdeudoDirectoSepa>>();
		// Unlike the C58 file, grouping does not need adjacent entries: 001 at one date, 002, 001
		// at the same date again, then 001 at a later date give three blocks, and the first holds
		// two adeudos.
		for (AdeudoDirectoSepa a : lRemesas) {
			String clave = a.getCodigoOrdenante() + "-" + a.getFechaVencimiento() + "-" + a.getTipoSecuencia() + "-" + a.getTipoEsquema();
			if (!bloques.containsKey(clave)) {
				bloques.put(clave, new ArrayList<AdeudoDirectoSepa>());
			}
			bloques.get(clave).add(a);
		}

		for (Map.Entry<String, List<AdeudoDirectoSepa>> bloque : bloques.entrySet()) {
			// CategoriaProposito and BancoBic are not part of the key, so each block takes them
			// from its first adeudo only.
			AdeudoDirectoSepa primero = bloque.getValue().get(0);
			// Only the first match is used, and an empty result throws IndexOutOfBoundsException.
			Ordenante ordenante = ordenanteManager.findByCodigo(primero.getCodigoOrdenante()).get(0);
			//identificador del acreedor: ES + digitos de control + sufijo + NIF
			String idAcreedor = "ES" + IbanUtil.digitosControlIban("ES", ordenante.getNif()) + ordenante.getCodigo() + ordenante.getNif();

			// PmtInfId is the grouping key itself, such as "001-<date>-RCUR-CORE".
			// SequenceType3Code.valueOf throws IllegalArgumentException for a name that is not a
			// constant. The creditor id for ordenante 001 with NIF B11111111 is expected by the
			// tests to be ES35001B11111111.
			PaymentInstruction10 pago = new PaymentInstruction10()
					.setPmtInfId(bloque.getKey())
					.setPmtMtd(PaymentMethod2Code.DD)
					.setPmtTpInf(new PaymentTypeInformation24()
							.setSvcLvl(new ServiceLevel8Choice().setCd("SEPA"))
							.setLclInstrm(new LocalInstrument2Choice().setCd(primero.getTipoEsquema()))
							.setSeqTp(SequenceType3Code.valueOf(primero.getTipoSecuencia()))
							.setCtgyPurp(new CategoryPurpose1Choice().setCd(primero.getCategoriaProposito())))
					.setReqdColltnDt(fecha(df, primero.getFechaVencimiento()))
					.setCdtr(new PartyIdentification43().setNm(ordenante.getNombre()))
					.setCdtrAcct(SepaXmlUtil.cuenta(ordenante.getIban()))
					.setCdtrAgt(SepaXmlUtil.agente(primero.getBancoBic()))
					.setChrgBr(ChargeBearerType1Code.SLEV)
					.setCdtrSchmeId(new PartyIdentification43().setId(new Party11Choice().setPrvtId(new PersonIdentification5()
							.addOthr(new GenericPersonIdentification1().setId(idAcreedor)
									.setSchmeNm(new PersonIdentificationSchemeName1Choice().setPrtry("SEPA"))))));

			// The block sum uses the same scaled values written to InstdAmt, so each block's
			// CtrlSum matches its transactions; for example, 10.50 + 20.25 gives 30.75.
			BigDecimal sumaBloque = BigDecimal.ZERO;
			for (AdeudoDirectoSepa a : bloque.getValue()) {
				BigDecimal importe = FormatUtil.scaleBigDecimal2Down(a.getTotalConceptos());
				sumaBloque = sumaBloque.add(importe);
				// EndToEndId is remesa-ordenante-recibo, for example "7-001-1".
				pago.addDrctDbtTxInf(new DirectDebitTransactionInformation13()
						.setPmtId(new PaymentIdentification1().setEndToEndId(a.getCodRemesa() + "-" + a.getCodigoOrdenante() + "-" + a.getNumRecibo()))
						.setInstdAmt(new ActiveOrHistoricCurrencyAndAmount().setValue(importe).setCcy("EUR"))
						.setDrctDbtTx(new DirectDebitTransaction7().setMndtRltdInf(new MandateRelatedInformation8()
								.setMndtId(a.getRefMandato())
								.setDtOfSgntr(fecha(df, a.getFechaMandato()))))
						.setDbtrAgt(SepaXmlUtil.agente(a.getBicCliente()))
						.setDbtr(new PartyIdentification43().setNm(a.getNombreCliente()))
						.setDbtrAcct(SepaXmlUtil.cuenta(a.getIbanCliente()))
						.setRmtInf(new RemittanceInformation7().addUstrd(a.getDescripcionesConcepto())));
			}
			// The count and sum are set only after every transaction of the block has been added.
			pago.setNbOfTxs(String.valueOf(bloque.getValue().size())).setCtrlSum(sumaBloque);
			documento.addPmtInf(pago);
		}

		return SepaXmlUtil.escribir(new MxPain00800104().setCstmrDrctDbtInitn(documento), pathTempAdeudos, msgId);
	}



	//yyyyMMdd -> fecha ISO (yyyy-MM-dd)
	private XMLGregorianCalendar fecha(DatatypeFactory df, String yyyyMMdd) {
		// Converts yyyyMMdd to the yyyy-MM-dd form that newXMLGregorianCalendar parses; an
		// unparseable string makes it throw IllegalArgumentException.
		return df.newXMLGregorianCalendar(DataUtil.stringToYYYYMMDDguion(yyyyMMdd));
	}

	public void setPathTempAdeudos(String pathTempAdeudos) {
		this.pathTempAdeudos = pathTempAdeudos;
	}

	public void setOrdenanteManager(OrdenanteDAO ordenanteManager) {
		this.ordenanteManager = ordenanteManager;
	}
}

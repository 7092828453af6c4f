/*
 * Builds a pain.001.001.05 credit transfer document for one ordenante. A message id made from the
 * ordenante code and the current time to the millisecond serves as MsgId, PmtInfId and file name.
 * The ordenante is both initiating party and debtor in a single PmtInf, and each transfer becomes
 * one CdtTrfTxInf. SepaXmlUtil.escribir writes the result into pathTempTransferencias.
 */
package com.bp.rpueyo.manager.xml.transferencia;

import com.bp.rpueyo.common.ordenante.Ordenante;
import com.bp.rpueyo.common.transferencia.TransferenciaSepa;
import com.bp.rpueyo.common.utils.format.FormatUtil;
import com.bp.rpueyo.manager.xml.SepaXmlUtil;
import com.prowidesoftware.swift.model.mx.MxPain00100105;
import com.prowidesoftware.swift.model.mx.dic.ActiveOrHistoricCurrencyAndAmount;
import com.prowidesoftware.swift.model.mx.dic.AmountType3Choice;
import com.prowidesoftware.swift.model.mx.dic.ChargeBearerType1Code;
import com.prowidesoftware.swift.model.mx.dic.CreditTransferTransaction6;
import com.prowidesoftware.swift.model.mx.dic.CustomerCreditTransferInitiationV05;
import com.prowidesoftware.swift.model.mx.dic.GroupHeader48;
import com.prowidesoftware.swift.model.mx.dic.PartyIdentification43;
import com.prowidesoftware.swift.model.mx.dic.PaymentIdentification1;
import com.prowidesoftware.swift.model.mx.dic.PaymentInstruction9;
import com.prowidesoftware.swift.model.mx.dic.PaymentMethod3Code;
import com.prowidesoftware.swift.model.mx.dic.PaymentTypeInformation19;
import com.prowidesoftware.swift.model.mx.dic.RemittanceInformation7;
import com.prowidesoftware.swift.model.mx.dic.ServiceLevel8Choice;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.xml.bind.JAXBException;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;

/**
 * Fichero de transferencias SEPA, norma 34.14 (ISO 20022 pain.001.001.05).
 */
public class Sepa3414XmlManager {

	private String pathTempTransferencias = "";

	/**
	 * Escribe el xml de las transferencias del ordenante en la carpeta de transferencias y devuelve su ruta.
	 * El ordenante es el iniciador y el deudor; un solo bloque de pago con fecha de ejecucion fechEjecTran.
	 * encripterKey no se usa: el fichero no se cifra.
	 */
	public String buildXmlTransferenciaXsdV05(Ordenante ordenante, BigDecimal totalImporteTrans, List<TransferenciaSepa> lstTransferencias,
			Date fechEjecTran, String encripterKey) throws JAXBException, IOException, DatatypeConfigurationException, ParseException {
		DatatypeFactory df = DatatypeFactory.newInstance();
		// One instant feeds both the message id and CreDtTm, so the two always agree.
		Date ahora = new Date();
		//identificador del mensaje: codigo del ordenante y hora
		String msgId = ordenante.getCodigo() + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(ahora);

		// msgId is the ordenante code followed by 17 digits in yyyyMMddHHmmssSSS, for example
		// "001" plus those digits.
		CustomerCreditTransferInitiationV05 documento = new CustomerCreditTransferInitiationV05();
		documento.setGrpHdr(new GroupHeader48()
				.setMsgId(msgId)
				.setCreDtTm(df.newXMLGregorianCalendar(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(ahora)))
				.setNbOfTxs(String.valueOf(lstTransferencias.size()))
				.setCtrlSum(totalImporteTrans)
				.setInitgPty(SepaXmlUtil.parteConNif(ordenante.getNombre(), ordenante.getNif())));

		// The block's NbOfTxs and CtrlSum are copied from the list size and the caller's total
		// rather than summed from the scaled amounts; get(0) needs a non-empty list.
		PaymentInstruction9 pago = new PaymentInstruction9()
				.setPmtInfId(msgId)
				.setPmtMtd(PaymentMethod3Code.TRF)
				.setNbOfTxs(String.valueOf(lstTransferencias.size()))
				.setCtrlSum(totalImporteTrans)
				.setPmtTpInf(new PaymentTypeInformation19().setSvcLvl(new ServiceLevel8Choice().setCd("SEPA")))
				.setReqdExctnDt(df.newXMLGregorianCalendar(new SimpleDateFormat("yyyy-MM-dd").format(fechEjecTran)))
				.setDbtr(new PartyIdentification43().setNm(ordenante.getNombre()))
				.setDbtrAcct(SepaXmlUtil.cuenta(ordenante.getIban()))
				.setDbtrAgt(SepaXmlUtil.agente(lstTransferencias.get(0).getBancoBic()))
				.setChrgBr(ChargeBearerType1Code.SLEV);

		// EndToEndId is remesa-ordenante-transfer number, and the amount is scaled by FormatUtil
		// in EUR.
		for (TransferenciaSepa t : lstTransferencias) {
			pago.addCdtTrfTxInf(new CreditTransferTransaction6()
					.setPmtId(new PaymentIdentification1().setEndToEndId(t.getCodRemesa() + "-" + t.getCodigoOrdenante() + "-" + t.getNumTransferencia()))
					.setAmt(new AmountType3Choice().setInstdAmt(new ActiveOrHistoricCurrencyAndAmount()
							.setValue(FormatUtil.scaleBigDecimal2Down(t.getTotalConceptos())).setCcy("EUR")))
					.setCdtrAgt(SepaXmlUtil.agente(t.getBicBeneficiario()))
					.setCdtr(new PartyIdentification43().setNm(t.getNombreBeneficiario()))
					.setCdtrAcct(SepaXmlUtil.cuenta(t.getIbanBeneficiario()))
					.setRmtInf(new RemittanceInformation7().addUstrd(t.getDescripcionesConcepto())));
		}
		documento.addPmtInf(pago);

		return SepaXmlUtil.escribir(new MxPain00100105().setCstmrCdtTrfInitn(documento), pathTempTransferencias, msgId);
	}


	public void setPathTempTransferencias(String pathTempTransferencias) {
		this.pathTempTransferencias = pathTempTransferencias;
	}
}

package com.bp.rpueyo.manager.xml.transferencia;

import com.bp.rpueyo.common.ordenante.Ordenante;
import com.bp.rpueyo.common.transferencia.TransferenciaSepa;
import com.bp.rpueyo.common.utils.format.FormatUtil;
import com.prowidesoftware.swift.model.mx.MxPain00100105;
import com.prowidesoftware.swift.model.mx.MxWriteConfiguration;
import com.prowidesoftware.swift.model.mx.dic.AccountIdentification4Choice;
import com.prowidesoftware.swift.model.mx.dic.ActiveOrHistoricCurrencyAndAmount;
import com.prowidesoftware.swift.model.mx.dic.AmountType3Choice;
import com.prowidesoftware.swift.model.mx.dic.BranchAndFinancialInstitutionIdentification5;
import com.prowidesoftware.swift.model.mx.dic.CashAccount24;
import com.prowidesoftware.swift.model.mx.dic.ChargeBearerType1Code;
import com.prowidesoftware.swift.model.mx.dic.CreditTransferTransaction6;
import com.prowidesoftware.swift.model.mx.dic.CustomerCreditTransferInitiationV05;
import com.prowidesoftware.swift.model.mx.dic.FinancialInstitutionIdentification8;
import com.prowidesoftware.swift.model.mx.dic.GenericOrganisationIdentification1;
import com.prowidesoftware.swift.model.mx.dic.GroupHeader48;
import com.prowidesoftware.swift.model.mx.dic.OrganisationIdentification8;
import com.prowidesoftware.swift.model.mx.dic.Party11Choice;
import com.prowidesoftware.swift.model.mx.dic.PartyIdentification43;
import com.prowidesoftware.swift.model.mx.dic.PaymentIdentification1;
import com.prowidesoftware.swift.model.mx.dic.PaymentInstruction9;
import com.prowidesoftware.swift.model.mx.dic.PaymentMethod3Code;
import com.prowidesoftware.swift.model.mx.dic.PaymentTypeInformation19;
import com.prowidesoftware.swift.model.mx.dic.RemittanceInformation7;
import com.prowidesoftware.swift.model.mx.dic.ServiceLevel8Choice;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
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
		Date ahora = new Date();
		//identificador del mensaje: codigo del ordenante y hora
		String msgId = ordenante.getCodigo() + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(ahora);

		CustomerCreditTransferInitiationV05 documento = new CustomerCreditTransferInitiationV05();
		documento.setGrpHdr(new GroupHeader48()
				.setMsgId(msgId)
				.setCreDtTm(df.newXMLGregorianCalendar(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(ahora)))
				.setNbOfTxs(String.valueOf(lstTransferencias.size()))
				.setCtrlSum(totalImporteTrans)
				.setInitgPty(new PartyIdentification43().setNm(ordenante.getNombre()).setId(new Party11Choice()
						.setOrgId(new OrganisationIdentification8().addOthr(new GenericOrganisationIdentification1().setId(ordenante.getNif()))))));

		PaymentInstruction9 pago = new PaymentInstruction9()
				.setPmtInfId(msgId)
				.setPmtMtd(PaymentMethod3Code.TRF)
				.setNbOfTxs(String.valueOf(lstTransferencias.size()))
				.setCtrlSum(totalImporteTrans)
				.setPmtTpInf(new PaymentTypeInformation19().setSvcLvl(new ServiceLevel8Choice().setCd("SEPA")))
				.setReqdExctnDt(df.newXMLGregorianCalendar(new SimpleDateFormat("yyyy-MM-dd").format(fechEjecTran)))
				.setDbtr(new PartyIdentification43().setNm(ordenante.getNombre()))
				.setDbtrAcct(cuenta(ordenante.getIban()))
				.setDbtrAgt(agente(lstTransferencias.get(0).getBancoBic()))
				.setChrgBr(ChargeBearerType1Code.SLEV);

		for (TransferenciaSepa t : lstTransferencias) {
			pago.addCdtTrfTxInf(new CreditTransferTransaction6()
					.setPmtId(new PaymentIdentification1().setEndToEndId(t.getCodRemesa() + "-" + t.getCodigoOrdenante() + "-" + t.getNumTransferencia()))
					.setAmt(new AmountType3Choice().setInstdAmt(new ActiveOrHistoricCurrencyAndAmount()
							.setValue(FormatUtil.scaleBigDecimal2Down(t.getTotalConceptos())).setCcy("EUR")))
					.setCdtrAgt(agente(t.getBicBeneficiario()))
					.setCdtr(new PartyIdentification43().setNm(t.getNombreBeneficiario()))
					.setCdtrAcct(cuenta(t.getIbanBeneficiario()))
					.setRmtInf(new RemittanceInformation7().addUstrd(t.getDescripcionesConcepto())));
		}
		documento.addPmtInf(pago);

		MxPain00100105 mx = new MxPain00100105().setCstmrCdtTrfInitn(documento);
		MxWriteConfiguration conf = new MxWriteConfiguration();
		conf.documentPrefix = null;	//espacio de nombres por defecto, sin prefijo

		File carpeta = new File(pathTempTransferencias);
		carpeta.mkdirs();
		File fichero = new File(carpeta.getPath() + File.separator + msgId + ".xml");
		Files.write(fichero.toPath(), mx.message(conf).getBytes(StandardCharsets.UTF_8));
		return fichero.getPath();
	}

	private CashAccount24 cuenta(String iban) {
		return new CashAccount24().setId(new AccountIdentification4Choice().setIBAN(iban));
	}

	private BranchAndFinancialInstitutionIdentification5 agente(String bic) {
		return new BranchAndFinancialInstitutionIdentification5().setFinInstnId(new FinancialInstitutionIdentification8().setBICFI(bic));
	}

	public void setPathTempTransferencias(String pathTempTransferencias) {
		this.pathTempTransferencias = pathTempTransferencias;
	}
}

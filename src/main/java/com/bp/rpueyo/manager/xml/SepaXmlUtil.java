/*
 * Holds the ISO 20022 pieces that the 19.14 and 34.14 writers share: a party identified by name
 * and NIF, an account given by IBAN, an agent given by BIC, and writing a finished message to a
 * UTF-8 file named after its message id. Every builder returns a new Prowide model object, and no
 * state is kept between calls.
 */
package com.bp.rpueyo.manager.xml;

import com.prowidesoftware.swift.model.mx.AbstractMX;
import com.prowidesoftware.swift.model.mx.MxWriteConfiguration;
import com.prowidesoftware.swift.model.mx.dic.AccountIdentification4Choice;
import com.prowidesoftware.swift.model.mx.dic.BranchAndFinancialInstitutionIdentification5;
import com.prowidesoftware.swift.model.mx.dic.CashAccount24;
import com.prowidesoftware.swift.model.mx.dic.FinancialInstitutionIdentification8;
import com.prowidesoftware.swift.model.mx.dic.GenericOrganisationIdentification1;
import com.prowidesoftware.swift.model.mx.dic.OrganisationIdentification8;
import com.prowidesoftware.swift.model.mx.dic.Party11Choice;
import com.prowidesoftware.swift.model.mx.dic.PartyIdentification43;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Partes comunes de los ficheros xml SEPA 19.14 y 34.14.
 */
public class SepaXmlUtil {

	//nombre y NIF (OrgId/Othr/Id)
	public static PartyIdentification43 parteConNif(String nombre, String nif) {
		// The NIF becomes the single Othr entry under OrgId, and the name is set as given.
		return new PartyIdentification43().setNm(nombre).setId(new Party11Choice()
				.setOrgId(new OrganisationIdentification8().addOthr(new GenericOrganisationIdentification1().setId(nif))));
	}

	public static CashAccount24 cuenta(String iban) {
		// The account is identified only by its IBAN; no currency or name is set.
		return new CashAccount24().setId(new AccountIdentification4Choice().setIBAN(iban));
	}

	public static BranchAndFinancialInstitutionIdentification5 agente(String bic) {
		// The agent is identified only by its BICFI, set as given.
		return new BranchAndFinancialInstitutionIdentification5().setFinInstnId(new FinancialInstitutionIdentification8().setBICFI(bic));
	}

	/**
	 * Escribe el mensaje en UTF-8 como carpeta/msgId.xml (la carpeta se crea si falta) y devuelve su ruta.
	 */
	public static String escribir(AbstractMX mx, String carpeta, String msgId) throws IOException {
		MxWriteConfiguration conf = new MxWriteConfiguration();
		conf.documentPrefix = null;	//espacio de nombres por defecto, sin prefijo
		// The return value of mkdirs is ignored; if the folder is missing, Files.write throws
		// IOException.
		new File(carpeta).mkdirs();
		File fichero = new File(carpeta + File.separator + msgId + ".xml");
		// Files.write with no options creates the file or truncates it, so a second message with
		// the same msgId replaces the first.
		Files.write(fichero.toPath(), mx.message(conf).getBytes(StandardCharsets.UTF_8));
		return fichero.getPath();
	}
}

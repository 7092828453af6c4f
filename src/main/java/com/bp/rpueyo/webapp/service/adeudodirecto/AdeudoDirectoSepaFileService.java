/*
 * Builds the two outputs for a batch of direct debits: an XML file in the 19.14 layout and a PDF
 * listing grouped by payer. generarNorma1914 sums the debit totals, fetches the active presenter
 * and hands both, with the key, to the injected XML manager. generarFilePdf builds a title and has
 * buildFilePdf turn the list into numbered table rows, which GeneratorFileListService writes to a
 * timestamped file under pathTempAdeudos. The DAOs, the XML manager and the folder are set through
 * setters and must be in place before either generator runs; both generators rethrow checked
 * exceptions as RuntimeException with the original as cause.
 */
package com.bp.rpueyo.webapp.service.adeudodirecto;

import com.bp.rpueyo.common.adeudo.AdeudoDirectoSepa;
import com.bp.rpueyo.common.ordenante.Ordenante;
import com.bp.rpueyo.common.presentador.Presentador;
import com.bp.rpueyo.common.utils.data.DataUtil;
import com.bp.rpueyo.common.utils.format.FormatUtil;
import com.bp.rpueyo.manager.database.ordenante.OrdenanteDAO;
import com.bp.rpueyo.manager.database.presentador.PresentadorDAO;
import com.bp.rpueyo.manager.xml.adeudodirecto.Sepa1914XmlManager;
import com.bp.rpueyo.webapp.service.outfile.GeneratorFileListService;
import com.itextpdf.text.DocumentException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBException;
import javax.xml.datatype.DatatypeConfigurationException;

public class AdeudoDirectoSepaFileService {

	/**
	 * Passed on each XML build; setEncripterKey replaces this default.
	 */
	private String encripterKey = "ENCRYPTER_KEY_PLACEHOLDER";	
	
	//PATH WEBAPP
	private String pathTempAdeudos = "";
	
	//variables spring
	private Sepa1914XmlManager sepa1914XmlManager;
	/**
	 * Supplies the active presenter, used for the XML build and for the PDF heading name.
	 */
	private PresentadorDAO presentadorManager;
	/**
	 * Queried in buildFilePdf once each time the payer code changes.
	 */
	private OrdenanteDAO ordenanteManager;
	
	//CAMPOS TABLA FILE PDF
	private String[] CABECERAFILEPDF = {"N. Rec", "Cliente", "Nombre", "IBAN", "F.Venc", "Importe"};

	/**
	 * Generar el fichero xml segun la norma 19.14
	 * @param lRemesas
	 * @param fechaRemesa
	 * @param identFile
	 * @param financiado
	 * @return
	 */
	public String generarNorma1914(List<AdeudoDirectoSepa> lRemesas, Date fechaRemesa, String identFile, Boolean financiado){
		String file = "";
		Presentador p = presentadorManager.getPresentadorActivo();
		//0.-obtenemos el importe total
		BigDecimal importeTotal = getImporteTotalAdeudos(lRemesas);
		// The four checked exceptions are wrapped unchanged, so a failed build never returns the
		// empty string; it throws instead.
		try {			
			//call manager for transform 
			file = sepa1914XmlManager.buildXmlAdeudoDirectoXsdV04(p, identFile, importeTotal, lRemesas, fechaRemesa, encripterKey, financiado);
		} catch (JAXBException e) {				
			throw new RuntimeException(e);
		} catch (IOException e) {			
			throw new RuntimeException(e);
		} catch (DatatypeConfigurationException e) {
			throw new RuntimeException(e);
		} catch (ParseException e) {
			throw new RuntimeException(e);
		}
		return file;
	}	
	
	/**
	 * Generar fichero pdf con todos los adeudos directos de remesa
	 * @param lRemesas
	 * @param fechaInicio
	 * @param fechaFin
	 * @param numRemesa
	 * @param financiado
	 * @return
	 */
	public String generarFilePdf(List<AdeudoDirectoSepa> lRemesas, Date fechaInicio, Date fechaFin, Integer numRemesa, Boolean financiado){
		String file = "";		 	 
		String tipoAdeudos = "ADEUDOS DIRECTOS";
		// financiado is unboxed here, so it must not be null.
		if(financiado){
			tipoAdeudos = "ADEUDOS FINANCIADOS";
		}		
		try {
			// With numRemesa 7 and financiado false, the title starts "REMESA Num.(7) ADEUDOS
			// DIRECTOS DEL " followed by the two dates as formatted by DataUtil.
			file = this.buildFilePdf(lRemesas, "REMESA Num.(" + numRemesa + ") " + tipoAdeudos + " DEL " + DataUtil.dateToDDMMYYYYguion(fechaInicio) + " AL " + DataUtil.dateToDDMMYYYYguion(fechaFin));
		} catch (FileNotFoundException e) {			
			throw new RuntimeException(e);
		} catch (DocumentException e) {			
			throw new RuntimeException(e);
		}
		return file;
	}
	
	/**
	 * Obtener el importe total de todos los adeudos
	 * @param lRemesas
	 * @return
	 */
	private BigDecimal getImporteTotalAdeudos(List<AdeudoDirectoSepa> lRemesas){		
		// An empty list gives zero; debits of 10.00, 5.50 and 4.25 give 19.75.
		BigDecimal totalIndividual = BigDecimal.ZERO;	
		//importe total cliente
		for(AdeudoDirectoSepa a: lRemesas){
			totalIndividual = totalIndividual.add(a.getTotalConceptos());
		}			
		// Only the XML total goes through this scaling; the PDF grand total is formatted from the
		// raw sum.
		return FormatUtil.scaleBigDecimal2Down(totalIndividual);
	}
	
	/**
	 * Generar el fichero Pdf
	 * @param lRemesas
	 * @param tipoAdeudos
	 * @return
	 * @throws FileNotFoundException
	 * @throws DocumentException
	 */
	private String buildFilePdf(List<AdeudoDirectoSepa> lRemesas, String tipoAdeudos) throws FileNotFoundException, DocumentException{		
        // Rows are keyed by consecutive integers from 0, so each key is the row's position in the
        // table.
        Map<Integer, String[]> filas = new HashMap<Integer, String[]>();
		int numFila=0;
		//obtener nombre del presentador activo
		Presentador p = presentadorManager.getPresentadorActivo();
		String fechaActual = DataUtil.dateToDDMMYYYYguion(new Date());
		//VARIABLE CONTROL
		String codOrdenante = "";
		int numIndexOrdenante = 0;
		BigDecimal totalOrdenante = BigDecimal.ZERO;
		BigDecimal totalIndividual = BigDecimal.ZERO;		
		//CAMPOS TABLA
		for(AdeudoDirectoSepa a: lRemesas){
			//importe total de la remesa
			totalIndividual = totalIndividual.add(a.getTotalConceptos());
			// A break happens on every change of payer code, so debits must arrive ordered by
			// payer; a payer seen again later gets a second header and subtotal.
			if(!codOrdenante.equals(a.getCodigoOrdenante())){
				// Skips the subtotal before the first group, when there is nothing to close.
				if(!codOrdenante.isEmpty()){
					String column = "TOTAL ORDENANTE        DOMICILIACIONES: " + numIndexOrdenante + "              " + "Importe: " + FormatUtil.formatBigDecimalDecimal(totalOrdenante); 
					String[] fila = {column};
					filas.put(numFila, fila);
					numFila++;
					numIndexOrdenante = 0;
					totalOrdenante = BigDecimal.ZERO;
				}
				//nuevo ordenante
				Ordenante ordenante = ordenanteManager.findByCodigo(a.getCodigoOrdenante()).get(0);
				String column = "ORDENANTE: " + ordenante.getNif() + " - " + ordenante.getCodigo() +  " - " +  ordenante.getNombre() + ", " + ordenante.getDomicilio() + "\n\nIBAN:"  + FormatUtil.formatIbanViewClient(ordenante.getIban());
				String[] fila = {column};
				filas.put(numFila, fila);
				numFila++;
				//PRIMERA INCIDENCIA
				codOrdenante =  a.getCodigoOrdenante();
				// The counter is still 0 for the first group and was reset above for later ones,
				// so each group's first debit is written here.
				if(numIndexOrdenante==0){
					String[] filaDatos = {a.getNumRecibo().toString(), a.getCodCliente(), a.getNombreCliente(), FormatUtil.formatIbanViewClient(a.getIbanCliente()), DataUtil.stringToMMDDYYYY(a.getFechaVencimiento()), FormatUtil.formatBigDecimalDecimal(a.getTotalConceptos())};
					filas.put(numFila, filaDatos);
					numFila++;
					totalOrdenante = totalOrdenante.add(a.getTotalConceptos());
					numIndexOrdenante++;	
				}
			}else{
				//ORDENANTE CON MAS DOMICILIACIONES
				String[] fila = {a.getNumRecibo().toString(), a.getCodCliente(), a.getNombreCliente(), FormatUtil.formatIbanViewClient(a.getIbanCliente()), DataUtil.stringToMMDDYYYY(a.getFechaVencimiento()), FormatUtil.formatBigDecimalDecimal(a.getTotalConceptos())};
				filas.put(numFila, fila);
				numFila++;
				totalOrdenante = totalOrdenante.add(a.getTotalConceptos());
				numIndexOrdenante++;	
			}
		}
		//ULTIMO TOTAL ORDENANTE 
		String column = "TOTAL ORDENANTE        DOMICILIACIONES: " + numIndexOrdenante + "              " + "Importe: " + FormatUtil.formatBigDecimalDecimal(totalOrdenante); 
		String[] fila = {column};
		filas.put(numFila, fila);
		numFila++;
		
		//path file
		new File(pathTempAdeudos).mkdirs();
		String pathGuardarFile = pathTempAdeudos + File.separator + System.currentTimeMillis() + ".pdf";	 	 
		// The last argument is the grand total over all payers.
		GeneratorFileListService.generarFicheroListAdeudos(CABECERAFILEPDF, filas, p.getNombre(), fechaActual, tipoAdeudos, pathGuardarFile, FormatUtil.formatBigDecimalDecimal(totalIndividual));		
		return pathGuardarFile;
	}
	
	public void setEncripterKey(String encripterKey) {
		this.encripterKey = encripterKey;
	}	
	public String getEncripterKey() {
		return encripterKey;
	}

	public String getPathTempAdeudos() {
		return pathTempAdeudos;
	}
	public void setPathTempAdeudos(String pathTempAdeudos) {
		this.pathTempAdeudos = pathTempAdeudos;
	}

	/* SPRING */
	public Sepa1914XmlManager getSepa1914XmlManager() {
		return sepa1914XmlManager;
	}
	public void setSepa1914XmlManager(Sepa1914XmlManager sepa1914XmlManager) {
		this.sepa1914XmlManager = sepa1914XmlManager;
	}	

	public PresentadorDAO getPresentadorManager() {
		return presentadorManager;
	}
	public void setPresentadorManager(PresentadorDAO presentadorManager) {
		this.presentadorManager = presentadorManager;
	}

	public OrdenanteDAO getOrdenanteManager() {
		return ordenanteManager;
	}

	public void setOrdenanteManager(OrdenanteDAO ordenanteManager) {
		this.ordenanteManager = ordenanteManager;
	}
	
}

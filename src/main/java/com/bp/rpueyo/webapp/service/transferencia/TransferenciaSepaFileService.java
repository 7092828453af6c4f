/*
 * Produces two outputs for a batch of SEPA transfers. generarNorma3414 looks up the ordenante by
 * code, sums the amounts and passes everything to sepa3414XmlManager, returning the path that the
 * manager gives back. generarFilePdf builds a title and calls buildFilePdf. buildFilePdf turns the
 * transfers into numbered rows: a banner row for each ordenante, one six-column row per transfer,
 * and a total row for each group. It then hands these rows to
 * GeneratorFileListService.generarFicheroListAdeudos. The DAOs, the XML manager and the temp path
 * come in through setters and must be set before either public method is called.
 */
package com.bp.rpueyo.webapp.service.transferencia;

import com.bp.rpueyo.common.ordenante.Ordenante;
import com.bp.rpueyo.common.presentador.Presentador;
import com.bp.rpueyo.common.transferencia.TransferenciaSepa;
import com.bp.rpueyo.common.utils.data.DataUtil;
import com.bp.rpueyo.common.utils.format.FormatUtil;
import com.bp.rpueyo.manager.database.ordenante.OrdenanteDAO;
import com.bp.rpueyo.manager.database.presentador.PresentadorDAO;
import com.bp.rpueyo.manager.xml.transferencia.Sepa3414XmlManager;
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

public class TransferenciaSepaFileService {
	
	private String encripterKey = "ENCRYPTER_KEY_PLACEHOLDER";
	private String pathTempTransferencias = "";
	private Sepa3414XmlManager sepa3414XmlManager;
	private PresentadorDAO presentadorManager;
	private OrdenanteDAO ordenanteManager;
	/**
	 * Six titles, in the same order as the six values of each transfer row and the six column
	 * widths set by generarFicheroListAdeudos.
	 */
	private String[] CABECERAFILEPDF = {"N. Trans","Cliente","Nombre","IBAN","F.Abono","Importe"};
	
	
	/**
	 * Returns null without generating anything when no ordenante matches codOrdenante; otherwise
	 * only the first match is used. Checked exceptions from the XML build are rethrown wrapped in
	 * RuntimeException.
	 */
	public String generarNorma3414(String codOrdenante, List<TransferenciaSepa> lstTransferencias, Date fechEjecTran){
		List<Ordenante> lstOrdenantes = ordenanteManager.findByCodigo(codOrdenante);
		Ordenante ordenante = null;
		String rutaFisicaServidor = null;
		if(lstOrdenantes != null && !lstOrdenantes.isEmpty()){
			ordenante = lstOrdenantes.get(0);
			BigDecimal totalImporteTrans = getImporteTotalTrans(lstTransferencias);
			try {
				rutaFisicaServidor = sepa3414XmlManager.buildXmlTransferenciaXsdV05(ordenante, totalImporteTrans,lstTransferencias,fechEjecTran,encripterKey);
			} catch (JAXBException | IOException e) {
				throw new RuntimeException(e);
			} catch (DatatypeConfigurationException e) {
				throw new RuntimeException(e);
			} catch (ParseException e) {
				throw new RuntimeException(e);
			}
		}
		return rutaFisicaServidor;
	}
	
	public String generarFilePdf(List<TransferenciaSepa> lstTransferencias, Date dateFrom,Date dateTo,Integer numRemesa){
		String pathNombreFicheroPDF = "";
		try {
			// For example, numRemesa 7 gives "REMESA Num.(7) TRANSFERENCIAS DEL " followed by both
			// dates, each formatted by DataUtil.dateToDDMMYYYYguion.
			pathNombreFicheroPDF = buildFilePdf(lstTransferencias,"REMESA Num.("+numRemesa+")" + " TRANSFERENCIAS DEL "+DataUtil.dateToDDMMYYYYguion(dateFrom) + " AL "+DataUtil.dateToDDMMYYYYguion(dateTo));
		} catch (FileNotFoundException | DocumentException e) {
			throw new RuntimeException(e);
		}
		return pathNombreFicheroPDF;
	}
	
	
	
	/**
	 * Grouping only works if transfers of the same ordenante are adjacent in the list; otherwise
	 * that ordenante gets a second banner and total. Keys are 0..numFila-1 in order, as buildFilas
	 * requires.
	 */
	private String buildFilePdf(List<TransferenciaSepa> lstTransferencias, String titulo) throws FileNotFoundException, DocumentException{
		Map<Integer,String[]> lstRegistros = new HashMap<Integer,String[]>();
		String presentador = "";
		String fecha = "";
		int numFila = 0;
		// The active presentador must exist, because its name heads the PDF together with today's
		// date.
		Presentador pres = presentadorManager.getPresentadorActivo();
		presentador = pres.getNombre();
		fecha = DataUtil.dateToDDMMYYYYguion(new Date());
		String ordenanteActual = "";
		int numClientes = 0;
		BigDecimal importeOrdenante = BigDecimal.ZERO;
		BigDecimal importeTotal = BigDecimal.ZERO;
		String mensaje = "";
		String[] valor = null;
		for(TransferenciaSepa trans : lstTransferencias){
			// The grand total is the plain sum over every transfer; unlike getImporteTotalTrans,
			// it is not scaled before formatting.
			importeTotal = importeTotal.add(trans.getTotalConceptos());
			// ordenanteActual starts empty, so the first transfer with a non-empty code always
			// opens a new group.
			if(!ordenanteActual.equals(trans.getCodigoOrdenante())){
				if(!ordenanteActual.isEmpty()){ //NO es la primera iteracion
					// Closes the previous group with a one-element row. buildFilas paints rows
					// starting with "TOTAL ORDENANTE" grey and adds a blank separator row after
					// each one.
					mensaje = "TOTAL ORDENANTE        DOMICILIACIONES: " + numClientes + "              Importe: " + FormatUtil.formatBigDecimalDecimal(importeOrdenante);
					valor = new String[]{mensaje};
					lstRegistros.put(numFila, valor);
					numFila++;
					//Reseteamos la contabilidad de clientes del ordenante
					numClientes = 0;
					importeOrdenante = BigDecimal.ZERO;
				}
				//Buscamos Ordenante
				Ordenante ord = ordenanteManager.findByCodigo(trans.getCodigoOrdenante()).get(0);
				// Because this row starts with "ORDENANTE", buildFilas draws it as a single grey
				// cell spanning all six columns.
				mensaje = "ORDENANTE: " + ord.getNif()+" - "+ord.getCodigo()+" - "+ord.getNombre()+", " +ord.getDomicilio()+"\n\n"+
						  "IBAN:"+FormatUtil.formatIbanViewClient(ord.getIban());
				valor = new String[]{mensaje};
				lstRegistros.put(numFila, valor);
				numFila++;
				ordenanteActual = trans.getCodigoOrdenante();
				//Ahora metemos los clientes del ordenante
				if(numClientes == 0){ //Comprobacion extra. nunca puede ser != 0 porque se reinicia antes con el cambio de ordenante
					// Six values in CABECERAFILEPDF order, so buildFilas can read indexes 0 to 5.
					String[] val = new String[]{trans.getNumTransferencia().toString(),trans.getCodCliente(),trans.getNombreBeneficiario(),FormatUtil.formatIbanViewClient(trans.getIbanBeneficiario()),DataUtil.stringToMMDDYYYY(trans.getFechaAbono()),FormatUtil.formatBigDecimalDecimal(trans.getTotalConceptos())};
					lstRegistros.put(numFila, val);
					numFila++;
					importeOrdenante = importeOrdenante.add(trans.getTotalConceptos());
					numClientes++;
				}
				
			} else {
				String[] val = new String[]{trans.getNumTransferencia().toString(),trans.getCodCliente(),trans.getNombreBeneficiario(),FormatUtil.formatIbanViewClient(trans.getIbanBeneficiario()),DataUtil.stringToMMDDYYYY(trans.getFechaAbono()),FormatUtil.formatBigDecimalDecimal(trans.getTotalConceptos())};
				lstRegistros.put(numFila, val);
				numFila++;
				importeOrdenante = importeOrdenante.add(trans.getTotalConceptos());
				numClientes++;
				
			}
		}
		
		// Closes the last group after the loop. With an empty list this still adds one total row
		// showing 0 and a zero amount.
		mensaje = "TOTAL ORDENANTE        DOMICILIACIONES: " + numClientes + "              Importe: " + FormatUtil.formatBigDecimalDecimal(importeOrdenante);
		valor = new String[]{mensaje};
		lstRegistros.put(numFila, valor);
		numFila++;
		
		// Creates the temp directory if it is missing; the file is named after the current time in
		// milliseconds.
		new File(pathTempTransferencias).mkdirs();
		String pathNombreFichero = pathTempTransferencias + File.separator + System.currentTimeMillis() + ".pdf";
		
        // The formatted grand total is printed below the table.
        GeneratorFileListService.generarFicheroListAdeudos(CABECERAFILEPDF, lstRegistros, presentador,fecha,titulo, pathNombreFichero,FormatUtil.formatBigDecimalDecimal(importeTotal));
		
		return pathNombreFichero;
	}
	
	
    /**
     * Sums getTotalConceptos over all transfers, starting from zero, so an empty list gives zero
     * before FormatUtil.scaleBigDecimal2Down is applied.
     */
    private BigDecimal getImporteTotalTrans(List<TransferenciaSepa> lstTransferencias) {
        BigDecimal totalImporteTrans = BigDecimal.ZERO;
        for (TransferenciaSepa trans: lstTransferencias) {
        	totalImporteTrans = totalImporteTrans.add(trans.getTotalConceptos());
        }
        return FormatUtil.scaleBigDecimal2Down(totalImporteTrans);
    }	
    
    
    
    	
	/**
	 * The key is passed unchanged as the last argument to buildXmlTransferenciaXsdV05.
	 */
	public void setEncripterKey(String encripterKey) {
		this.encripterKey = encripterKey;
	}
	
	public String getEncripterKey() {
		return encripterKey;
	}

	public String getPathTempTransferencias() {
		return pathTempTransferencias;
	}

	/**
	 * Used by buildFilePdf as the parent directory of every generated PDF.
	 */
	public void setPathTempTransferencias(String pathTempTransferencias) {
		this.pathTempTransferencias = pathTempTransferencias;
	}

	public Sepa3414XmlManager getSepa3414XmlManager() {
		return sepa3414XmlManager;
	}

	public void setSepa3414XmlManager(Sepa3414XmlManager sepa3414XmlManager) {
		this.sepa3414XmlManager = sepa3414XmlManager;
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

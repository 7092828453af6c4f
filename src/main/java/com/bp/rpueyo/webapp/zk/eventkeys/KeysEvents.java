/*
 * Lets a ZK group box switch the page shown in a sibling Include when the user presses Ctrl+1 to
 * Ctrl+4. After composition the group box is focused and registered for those shortcuts, and each
 * onCtrlKey event goes to a switch on the key code that loads the matching menu page.
 */
package com.bp.rpueyo.webapp.zk.eventkeys;

import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.KeyEvent;
import org.zkoss.zk.ui.util.GenericForwardComposer;
import org.zkoss.zul.Groupbox;
import org.zkoss.zul.Include;

public class KeysEvents extends GenericForwardComposer {
	private static final long serialVersionUID = -6321738734369254223L;
	
	/**
	 * Injected by the composer from the component whose id is group_area.
	 */
	private transient Groupbox group_area; 
	
	public KeysEvents() {
	}

	@Override
    public void doAfterCompose(Component comp) throws Exception 
    {
        // Must run first, because it wires group_area; before it the field is null.
        super.doAfterCompose(comp);
        group_area.setFocus(true);
        group_area.setCtrlKeys("^1^2^3^4"); // ctrl + numero
        group_area.setZIndex(0);
        group_area.applyProperties();
        group_area.addEventListener("onCtrlKey", new EventListener() {
        	public void onEvent(Event event) throws Exception {
        		doCtrlKeyEvent((KeyEvent)event);
        	}
        });
    }
	
	private void doCtrlKeyEvent(final KeyEvent keyEvent){
		
		// Key codes 49 to 52 are the digits 1 to 4 from the ^1^2^3^4 shortcut list.
		switch(keyEvent.getKeyCode()){
			// menu ordenantes
			case 49:				
				// Fails if no fellow named main_area exists in the same ID space, or if it is not
				// an Include.
				final Include includeOrdenantes = (Include) group_area.getFellow("main_area");
				// Clearing the source first means that pressing the same shortcut again still
				// counts as a new source.
				includeOrdenantes.setSrc("");
				includeOrdenantes.setSrc("/WEB-INF/zul/ordenantes/menuordenantes.zul");
				
				break;
			// menu clientes
			case 50:				
				final Include includeClientes = (Include) group_area.getFellow("main_area");
				includeClientes.setSrc("");
				includeClientes.setSrc("/WEB-INF/zul/clientes/menuclientes.zul");
				
				break;
			//menu transferencias
			case 51:				
				final Include includeTransferencias = (Include) group_area.getFellow("main_area");
				includeTransferencias.setSrc("");
				includeTransferencias.setSrc("/WEB-INF/zul/transferencias/menutransferencias.zul");
				
				break;
			// menu adeudos
			case 52:				
				final Include includeAdeudos = (Include) group_area.getFellow("main_area");
				includeAdeudos.setSrc("");
				includeAdeudos.setSrc("/WEB-INF/zul/adeudos/menuadeudos.zul");
				
				break;
			// Any other code is ignored.
			default:
				break;
		}	
	}
}

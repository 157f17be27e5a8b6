package research.ch.cern.unicos.plugins.olproc.recipes;

import java.awt.Container;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

import research.ch.cern.unicos.host.SpecWindow;
import research.ch.cern.unicos.plugins.olproc.common.dto.InstanceIdentifier;
import research.ch.cern.unicos.plugins.olproc.publication.view.IRecipesView;
import research.ch.cern.unicos.plugins.olproc.recipes.presenter.RecipesPresenter;
import research.ch.cern.unicos.plugins.olproc.recipes.view.RecipesView;

/**
 * Starts the program as its start does: the DI container over the real classes, the spec stand-in
 * and the recipes window.
 */
public abstract class RecipesTestBase {

    protected static final List<InstanceIdentifier> SPEC = Arrays.asList(
            new InstanceIdentifier("AP_TankLevel", "AnalogParameter"),
            new InstanceIdentifier("AP_FlowRate", "AnalogParameter"),
            new InstanceIdentifier("DP_PumpOn", "DigitalParameter"),
            new InstanceIdentifier("PID_Temperature", "Controller"));

    protected AnnotationConfigApplicationContext context;
    protected RecipesPresenter presenter;
    protected SpecWindow spec;
    protected RecipesView view;

    protected void createContainer() {
        context = new AnnotationConfigApplicationContext("research.ch.cern.unicos.plugins.olproc");
        presenter = context.getBean(RecipesPresenter.class);
    }

    /**
     * Opens the windows on the calling thread.
     */
    protected void openHere() {
        spec = SpecWindow.open(context, SPEC);
        view = (RecipesView) spec.getView();
    }

    protected void open() {
        SwingDriver.onEdt(this::openHere);
    }

    protected void start() {
        createContainer();
        open();
    }

    protected Container mainWindow() {
        return (Container) view.getMainWindow();
    }

    @After
    public void closeWindows() {
        SwingDriver.disposeAll();
        if (context != null) {
            context.close();
        }
    }
}

/*
 * Plain stand-in for the host program: the spec window that opens the recipes plugin. It reads a
 * small spec file (one instance a line: device type, alias), lists the instances, gives the
 * plugin the spec's tables and selected instances, and asks it for a preview.
 */
package research.ch.cern.unicos.host;

import java.awt.BorderLayout;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

import research.ch.cern.unicos.plugins.olproc.common.dto.InstanceIdentifier;
import research.ch.cern.unicos.plugins.olproc.common.dto.TableDataStorage;
import research.ch.cern.unicos.plugins.olproc.generator.dto.PreviewGenerationDTO;
import research.ch.cern.unicos.plugins.olproc.publication.presenter.IParentSpecPresenter;
import research.ch.cern.unicos.plugins.olproc.publication.presenter.IParentSpecView;
import research.ch.cern.unicos.plugins.olproc.publication.view.IRecipesView;
import research.ch.cern.unicos.plugins.olproc.recipes.presenter.RecipesPresenter;
import research.ch.cern.unicos.plugins.olproc.recipes.session.RecipesSessionStorage;
import research.ch.cern.unicos.updates.registry.UabResource;

/**
 * The spec window: a table of instances where the user selects rows, and a "Generate preview"
 * button.
 */
public class SpecWindow extends JFrame implements IParentSpecPresenter, IParentSpecView {

    private final DefaultTableModel model = new DefaultTableModel(new Object[] {"deviceType", "alias"}, 0) {
        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };
    private final JTable table = new JTable(model);
    private final JButton generateButton = new JButton("Generate preview");
    private IRecipesView view;

    public SpecWindow(List<InstanceIdentifier> instances) {
        super("Spec");
        instances.forEach(instance -> model.addRow(new Object[] {instance.getDeviceTypeName(), instance.getAlias()}));
        add(new JScrollPane(table), BorderLayout.CENTER);
        add(generateButton, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * The start: the spec file is the only argument.
     */
    public static void main(String[] args) throws IOException {
        SpecWindow spec = open(new AnnotationConfigApplicationContext("research.ch.cern.unicos.plugins.olproc"),
                readSpec(Paths.get(args[0])));
        spec.setDefaultCloseOperation(EXIT_ON_CLOSE);
    }

    /**
     * Hands the spec to the plugin's presenter, sets the current resource, opens the plugin and
     * shows the spec window.
     */
    public static SpecWindow open(AnnotationConfigApplicationContext context, List<InstanceIdentifier> instances) {
        RecipesPresenter presenter = context.getBean(RecipesPresenter.class);
        SpecWindow spec = new SpecWindow(instances);
        presenter.setParentSpec(spec, spec);
        context.getBean(RecipesSessionStorage.class).setCurrentUABResource(new UabResource());
        spec.view = presenter.present();
        spec.generateButton.addActionListener(e -> presenter.generatePreview(new PreviewGenerationDTO(), spec.view));
        spec.setVisible(true);
        return spec;
    }

    /**
     * Reads "device type, alias" lines; blank lines and lines starting with # are skipped.
     */
    public static List<InstanceIdentifier> readSpec(Path file) throws IOException {
        List<InstanceIdentifier> instances = new ArrayList<>();
        for (String line : Files.readAllLines(file)) {
            if (!line.isBlank() && !line.trim().startsWith("#")) {
                String[] cells = line.split(",", 2);
                instances.add(new InstanceIdentifier(cells[1].trim(), cells[0].trim()));
            }
        }
        return instances;
    }

    public IRecipesView getView() {
        return view;
    }

    @Override
    public List<TableDataStorage> getTables(IParentSpecView specView) {
        Map<String, List<String>> aliasesPerType = rows().stream().collect(Collectors.groupingBy(
                InstanceIdentifier::getDeviceTypeName, LinkedHashMap::new,
                Collectors.mapping(InstanceIdentifier::getAlias, Collectors.toList())));
        List<TableDataStorage> tables = new ArrayList<>();
        aliasesPerType.forEach((deviceType, aliases) -> tables.add(new TableDataStorage(deviceType, aliases)));
        return tables;
    }

    @Override
    public List<InstanceIdentifier> getSelectedInstances() {
        List<InstanceIdentifier> all = rows();
        List<InstanceIdentifier> selected = new ArrayList<>();
        for (int row : table.getSelectedRows()) {
            selected.add(all.get(table.convertRowIndexToModel(row)));
        }
        return selected;
    }

    private List<InstanceIdentifier> rows() {
        List<InstanceIdentifier> rows = new ArrayList<>();
        for (int row = 0; row < model.getRowCount(); row++) {
            rows.add(new InstanceIdentifier((String) model.getValueAt(row, 1), (String) model.getValueAt(row, 0)));
        }
        return rows;
    }
}
